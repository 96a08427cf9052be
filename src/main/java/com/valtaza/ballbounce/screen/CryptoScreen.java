package com.valtaza.ballbounce.screen;

import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.u;
import com.valtaza.ballbounce.BallBounceGame;
import engine.gdx.core.Core;
import engine.gdx.extra.io.crypto.file.AssetDecryptor;

/**
 * Runs before the splash screen. It writes the decrypted asset copies into their folders, then
 * hands over to SplashScreen.
 */
public class CryptoScreen implements u {

    private BallBounceGame game;

    public CryptoScreen(BallBounceGame game) {

        setGame(game);
    }

    @Override
    public void a() {

        loadAssets();
    }

    @Override
    public void a(float frameTime) {
    }

    @Override
    public void a(int width, int height) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    /**
     * This only logs. The screen itself owns nothing that needs releasing.
     */
    @Override
    public void d() {

        logDisposed();
    }

    public BallBounceGame getGame() {

        return game;
    }

    public void setGame(BallBounceGame game) {

        this.game = game;
    }

    /**
     * This runs synchronously inside show. All writes finish before SplashScreen exists. The
     * splash loads from the target folders, so moving the screen switch above this block would let
     * it read files that are not yet written.
     */
    public void loadAssets() {

        // Decrypt the packaged assets into their folders when the encrypted copies are present
        if (new a_2("MyDecrypt").e()) {

            // Each call reads from under MyDecrypt and writes to the same path without that
            // prefix. A new asset must get a line with the same source and target shape, or it
            // exists only in encrypted form.
            AssetDecryptor.decryptDirectory(Core.files.b("MyDecrypt/MyFont"), new a_2("MyFont"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyAtlas/MyFilterLinear/atlas.atlas"),
                    new a_2("MyGraphic/MyAtlas/MyFilterLinear"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyAtlas/MyFilterLinear/atlas.png"),
                    new a_2("MyGraphic/MyAtlas/MyFilterLinear"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyAtlas/MyFilterNearest/atlas.atlas"),
                    new a_2("MyGraphic/MyAtlas/MyFilterNearest"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyAtlas/MyFilterNearest/atlas.png"),
                    new a_2("MyGraphic/MyAtlas/MyFilterNearest"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.atlas"),
                    new a_2("MyGraphic/MySkin/MyResolution1"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.atlas"),
                    new a_2("MyGraphic/MySkin/MyResolution2"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.atlas"),
                    new a_2("MyGraphic/MySkin/MyResolution3"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.atlas"),
                    new a_2("MyGraphic/MySkin/MyResolution4"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.png"),
                    new a_2("MyGraphic/MySkin/MyResolution1"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.png"),
                    new a_2("MyGraphic/MySkin/MyResolution2"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.png"),
                    new a_2("MyGraphic/MySkin/MyResolution3"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.png"),
                    new a_2("MyGraphic/MySkin/MyResolution4"));

            // MyResolution4 has a second page, skin2.png. The other resolutions have only one.
            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin2.png"),
                    new a_2("MyGraphic/MySkin/MyResolution4"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution1/skin.json"),
                    new a_2("MyGraphic/MySkin/MyResolution1"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution2/skin.json"),
                    new a_2("MyGraphic/MySkin/MyResolution2"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution3/skin.json"),
                    new a_2("MyGraphic/MySkin/MyResolution3"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MySkin/MyResolution4/skin.json"),
                    new a_2("MyGraphic/MySkin/MyResolution4"));

            // MySplash, MyFont and MyLevel are decrypted as whole directories. Files added there
            // need no new line here.
            AssetDecryptor.decryptDirectory(Core.files.b("MyDecrypt/MyGraphic/MySplash"),
                    new a_2("MyGraphic/MySplash"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyTileset/MyTilesetPrimary40x40.png"),
                    new a_2("MyGraphic/MyTileset"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary40x40.png"),
                    new a_2("MyGraphic/MyTileset"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary40x80.png"),
                    new a_2("MyGraphic/MyTileset"));

            AssetDecryptor.decryptFile(Core.files.b("MyDecrypt/MyGraphic/MyTileset/MyTilesetSecondary80x80.png"),
                    new a_2("MyGraphic/MyTileset"));

            AssetDecryptor.decryptDirectory(Core.files.b("MyDecrypt/MyLevel"), new a_2("MyLevel"));
        }

        // This runs whether or not the MyDecrypt folder exists. A build without it goes straight
        // to the splash.
        getGame().a(new SplashScreen(getGame()));
    }

    public void logDisposed() {

        Core.app.a("CryptoScreen",
                "Disposed");
    }
}
