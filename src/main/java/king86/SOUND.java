/*
 * Plays one resource sound at a time through an MMAPI Player, keeping only the current player and
 * skipping a restart when the same sound is already running.
 */
package king86;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SOUND {

	ByteArrayInputStream bai;
	Player player;
	String[] s_strSoundFormat = { "audio/x-tone-seq", "audio/midi",
			"audio/x-wav" };

	/**
	 * Always opens /sound/<name>.mid whatever Format is; Format (0..2) only picks the MIME type. A
	 * missing resource leaves player unchanged, and a loop count of -1 repeats indefinitely.
	 */
	public void initSoundDate(String mid, boolean loop, int Format) {
		try {
			InputStream is = getClass().getResourceAsStream(
					"/sound/" + mid + ".mid");
			if (is != null) {
				player = Manager.createPlayer(is,
						s_strSoundFormat[Format]);
				player.realize();
				if (loop) {
					player.setLoopCount(-1);
				}
			}
			System.gc();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	String currentSound = "";
	public boolean musicLoop;
	public String musicName = "";

	/**
	 * Stops and frees the old player before loading. musicName and musicLoop are recorded even
	 * when loading fails, but currentSound is set only after start succeeds.
	 */
	public void playSound(String name, boolean loop, int Format) {
		if (currentSound.equals(name) && isPlaying()) {
			return;
		}
		this.stopPlaying();
		this.initSoundDate(name, loop, Format);
		this.musicName = name;
		this.musicLoop = loop;
		try {
			if (this.player != null) {
				player.realize();
				player.prefetch();
				player.start();
				currentSound = name;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isPlaying() {
		if (player != null && player.getState() == Player.STARTED) {
			return true;
		}
		return false;
	}

	/**
	 * Releases the player fully and clears currentSound so that the next playSound call reloads;
	 * exceptions are ignored.
	 */
	public void stopPlaying() {
		try {
			if (player != null) {
				player.stop();
				player.deallocate();
				player.close();
				player = null;
				currentSound = "";
				System.gc();
			}
		} catch (Exception ex) {
		}
	}
}
