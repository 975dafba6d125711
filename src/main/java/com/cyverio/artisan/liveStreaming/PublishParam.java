/*
 * Public, mutable, serializable settings defaulting to null pushUrl, definition "SD", filter,
 * video and audio on, faceBeauty off.
 */
package com.cyverio.artisan.liveStreaming;

import java.io.Serializable;

public class PublishParam implements  Serializable {
	
	public String pushUrl = null;
	public String definition = "SD";
	public boolean useFilter = true;
	public boolean faceBeauty = false;
	public boolean openVideo = true;
	public boolean openAudio = true;
	
	
}
