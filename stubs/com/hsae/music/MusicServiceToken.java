/*
 * Stand-in for the car's music service client (com.hsae.music), which is not served: one binding
 * made by MusicServiceConnector.bind.
 */
package com.hsae.music;

public final class MusicServiceToken {
    MusicCallback callback;

    MusicServiceToken(MusicCallback callback) {
        this.callback = callback;
    }
}
