/*
 * Stand-in for the car's music service client (com.hsae.music), which is not served. This app
 * calls none of the listener's members.
 */
package com.hsae.music;

public interface IMediaPlaybackListener {
}
