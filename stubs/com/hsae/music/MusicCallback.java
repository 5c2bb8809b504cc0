/*
 * Stand-in for the car's music service client (com.hsae.music), which is not served: see
 * MusicController.
 */
package com.hsae.music;

public interface MusicCallback {
    void onPlayerConnected(MusicController player);

    void onPlayerDisconnected();
}
