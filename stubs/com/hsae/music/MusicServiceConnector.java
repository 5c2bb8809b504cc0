/*
 * Stand-in for the car's music service client (com.hsae.music), which is not served. Binding
 * hands the one in-process MusicController to the callback on the main thread, as a service
 * connection would; unbinding drops the callback.
 */
package com.hsae.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MusicServiceConnector {
    private MusicServiceConnector() {
    }

    public static MusicServiceToken bind(Context context, MusicCallback callback) {
        MusicServiceToken token = new MusicServiceToken(callback);
        new Handler(Looper.getMainLooper()).post(new Connect(token, MusicController.getInstance(context)));
        return token;
    }

    public static void unbind(MusicServiceToken token) {
        if (token != null) {
            token.callback = null;
        }
    }

    private static class Connect implements Runnable {
        private final MusicServiceToken token;
        private final MusicController player;

        Connect(MusicServiceToken token, MusicController player) {
            this.token = token;
            this.player = player;
        }

        @Override
        public void run() {
            if (token.callback != null) {
                token.callback.onPlayerConnected(player);
            }
        }
    }
}
