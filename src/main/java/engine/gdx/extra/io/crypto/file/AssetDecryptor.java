package engine.gdx.extra.io.crypto.file;

import com.badlogic.gdx.files.FileHandle;

/**
 * Stand-in for the decryptor of the project's hidden assets: it decrypts and copies nothing. The
 * assets ship plain, so no MyDecrypt folder exists and nothing calls it.
 */
public class AssetDecryptor {

	/**
	 * Both methods return at once and leave the destination untouched.
	 */
	public static void decryptFile(FileHandle source, FileHandle destination) {
	}

	public static void decryptDirectory(FileHandle source, FileHandle destination) {
	}
}
