/*
 * Declares no members, and as a final class it cannot be subclassed either.
 */
package com.obtelor.cn200.contacts;

public final class ContactsConstants {
}
