/*
 * Lets a page receive the music controller it should use.
 */
package com.obtelor.cn200.music.ui.browse;

import com.hsae.music.MusicController;

public interface MusicServiceAware {

	void bindManager(MusicController manager);
}
