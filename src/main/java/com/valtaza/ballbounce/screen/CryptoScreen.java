/*
 * Restores the game's packed files before anything else runs. When shown, it checks for an
 * encrypted tree under MyDecrypt; if the tree is there, it passes each encrypted font, atlas,
 * skin, splash, tileset and level source to AssetDecryptor, with a destination folder that mirrors
 * the source path minus the MyDecrypt prefix. It then hands control to SplashScreen from inside
 * show, whether or not anything was decrypted, so its render, resize and other lifecycle hooks do
 * no work. The whole restore repeats every time the screen is shown, because nothing records that
 * the files were already restored.
 */
package com.valtaza.ballbounce.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Screen;
import com.valtaza.ballbounce.BallBounceGame;
import app.core.GameUtils;
import engine.gdx.extra.io.crypto.file.AssetDecryptor;

public class CryptoScreen implements Screen {

    /**
     * Game whose setScreen moves on to the splash screen; set once by the constructor.
     */
    private BallBounceGame game;

    public CryptoScreen(BallBounceGame game) {

        setGame(game);
    }

    @Override
    public void show() {

        loadAssets();
    }

    @Override
    public void render(float frameTime) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {

        logDisposed();
    }

    @Override
    public void dispose() {
    }

    public BallBounceGame getGame() {

        return game;
    }

    public void setGame(BallBounceGame game) {

        this.game = game;
    }

    /**
     * Sources are looked up through GameUtils.files.internal. The existence check and every
     * destination are plain FileHandle paths, which resolve relative to the working directory. A
     * missing MyDecrypt folder skips every call and leaves whatever is already in the destination
     * folders in use.
     */
    public void loadAssets() {

        // Decrypt the packaged assets into their folders when the encrypted copies are present
        if (new FileHandle("MyDecrypt").exists()) {

            // Whole folders go through decryptDirectory: fonts here, and the splash images and
            // levels below. Everything else is listed file by file, so a new atlas, skin or
            // tileset file needs its own call.
            AssetDecryptor.decryptDirectory(GameUtils.files.internal("MyDecrypt/MyFont"), new FileHandle("MyFont"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyAtlas/MyFilterLinear/atlas.atlas"),
                    new FileHandle("MyGraphic/MyAtlas/MyFilterLinear"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyAtlas/MyFilterLinear/atlas.png"),
                    new FileHandle("MyGraphic/MyAtlas/MyFilterLinear"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyAtlas/MyFilterNearest/atlas.atlas"),
                    new FileHandle("MyGraphic/MyAtlas/MyFilterNearest"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyAtlas/MyFilterNearest/atlas.png"),
                    new FileHandle("MyGraphic/MyAtlas/MyFilterNearest"));

            // Each of the four skin resolutions gets its atlas, image and json restored into the
            // same resolution folder; only MyResolution4 has a second image, skin2.png.
            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.atlas"),
                    new FileHandle("MyGraphic/MySkin/MyResolution1"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.atlas"),
                    new FileHandle("MyGraphic/MySkin/MyResolution2"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.atlas"),
                    new FileHandle("MyGraphic/MySkin/MyResolution3"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.atlas"),
                    new FileHandle("MyGraphic/MySkin/MyResolution4"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.png"),
                    new FileHandle("MyGraphic/MySkin/MyResolution1"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.png"),
                    new FileHandle("MyGraphic/MySkin/MyResolution2"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.png"),
                    new FileHandle("MyGraphic/MySkin/MyResolution3"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.png"),
                    new FileHandle("MyGraphic/MySkin/MyResolution4"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin2.png"),
                    new FileHandle("MyGraphic/MySkin/MyResolution4"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.json"),
                    new FileHandle("MyGraphic/MySkin/MyResolution1"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.json"),
                    new FileHandle("MyGraphic/MySkin/MyResolution2"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.json"),
                    new FileHandle("MyGraphic/MySkin/MyResolution3"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.json"),
                    new FileHandle("MyGraphic/MySkin/MyResolution4"));

            AssetDecryptor.decryptDirectory(GameUtils.files.internal("MyDecrypt/MyGraphic/MySplash"),
                    new FileHandle("MyGraphic/MySplash"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyTileset/MyTilesetPrimary40x40.png"),
                    new FileHandle("MyGraphic/MyTileset"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary40x40.png"),
                    new FileHandle("MyGraphic/MyTileset"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary40x80.png"),
                    new FileHandle("MyGraphic/MyTileset"));

            AssetDecryptor.decryptFile(GameUtils.files.internal("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary80x80.png"),
                    new FileHandle("MyGraphic/MyTileset"));

            AssetDecryptor.decryptDirectory(GameUtils.files.internal("MyDecrypt/MyLevel"), new FileHandle("MyLevel"));
        }

        // Runs on both branches, so a build without MyDecrypt goes straight to the splash screen.
        // Because this happens inside show, after every decrypt call has returned, this screen
        // never has anything to render.
        getGame().setScreen(new SplashScreen(getGame()));
    }

    public void logDisposed() {

        // The only work done on hide; the screen holds no resources of its own.
        GameUtils.app.log("CryptoScreen",
                "Disposed");
    }
}
