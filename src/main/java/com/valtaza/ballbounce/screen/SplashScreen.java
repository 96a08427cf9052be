/*
 * Shows an animated splash while it waits on the asset loader, then moves to PlayScreen. show
 * loads the splash assets and builds a fixed MEDIUM-size viewport, the title and subtitle images,
 * a six-letter coloured glyph row, and one intro and one outro timeline per widget. layoutSplash
 * positions the widgets, zeroes their alpha and starts the intros. Each render steps the sequence
 * through updateFade before drawing: intros first, then letter animation while the loader is
 * polled, then outros, then the screen switch.
 */
package com.valtaza.ballbounce.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.BallBounceGame;
import app.core.GameUtils;
import app.graphics.ColorUtils;
import app.ui.actor.ActorUtils;
import app.ui.actor.widget.SizedWidget;
import app.actions.DurationAction;
import app.ui.actor.button.ManagedWidget;
import app.core.bounds.EdgeUtils;
import app.core.bounds.ScaledBounds;
import app.ui.resolution.ScreenSizes;
import app.ui.glyph.ScaledGlyphLabel;
import app.scene.timeline.ActorTimeline;
import app.scene.timeline.Step;

public class SplashScreen implements Screen {

    private Viewport viewport;

    private BallBounceGame game;

    private ManagedWidget titleImage;
    private ManagedWidget subtitleImage;

    /**
     * Drawn like the two images, but once the intros finish it is also ticked by animate every
     * frame.
     */
    private ScaledGlyphLabel letterRow;

    private ActorTimeline titleIntro;
    private ActorTimeline subtitleIntro;
    private ActorTimeline letterRowIntro;

    /**
     * Built in show but started only after the loader reports done, in updateFade.
     */
    private ActorTimeline titleOutro;
    private ActorTimeline subtitleOutro;
    private ActorTimeline letterRowOutro;

    private final ColorUtils background = new ColorUtils(80, 217, 254, 255);

    public SplashScreen(BallBounceGame game) {

        setGame(game);
    }

    @Override
    public void show() {

        getGame().getAssets().loadSplashAssets();

        setViewport(
                new ScaledBounds(ScreenSizes.MEDIUM.x, ScreenSizes.MEDIUM.y));
        EdgeUtils.centerOrigin(getViewport());

        setTitleImage(new ManagedWidget(getGame().getAssets().splashLogo));
        setSubtitleImage(new ManagedWidget(getGame().getAssets().splashLabel));

        // Both arrays hold six entries, one colour per letter in order.
        setLetterRow(new ScaledGlyphLabel("LUMORA", new char[]{'L', 'U', 'M', 'O', 'R', 'A'},
                getGame().getAssets().splashLetters, 1f, new ColorUtils[]{
                new ColorUtils(232, 104, 162, 255),
                new ColorUtils(242, 140, 51, 255),
                new ColorUtils(245, 214, 61, 255),
                new ColorUtils(121, 194, 103, 255),
                new ColorUtils(120, 197, 214, 255),
                new ColorUtils(69, 155, 168, 255)}, 0.25f, false, false, true));

        // Intros and outros share one shape of two action groups. They differ only in the
        // DurationAction length (0.25 against 1) and in the first SizedWidget argument (1 against
        // 0).
        setTitleIntro(new ActorTimeline(getTitleImage(),
                new Action[][]{{new DurationAction(0.25f)},
                        {new SizedWidget(1f, 0.5f)}}, new Step[0]));
        setSubtitleIntro(new ActorTimeline(getSubtitleImage(),
                new Action[][]{{new DurationAction(0.25f)},
                        {new SizedWidget(1f, 0.5f)}}, new Step[0]));
        setLetterRowIntro(new ActorTimeline(getLetterRow(),
                new Action[][]{{new DurationAction(0.25f)},
                        {new SizedWidget(1f, 0.5f)}}, new Step[0]));

        setTitleOutro(new ActorTimeline(getTitleImage(),
                new Action[][]{{new DurationAction(1f)},
                        {new SizedWidget(0f, 0.5f)}}, new Step[0]));
        setSubtitleOutro(new ActorTimeline(getSubtitleImage(),
                new Action[][]{{new DurationAction(1f)},
                        {new SizedWidget(0f, 0.5f)}}, new Step[0]));
        setLetterRowOutro(new ActorTimeline(getLetterRow(),
                new Action[][]{{new DurationAction(1f)},
                        {new SizedWidget(0f, 0.5f)}}, new Step[0]));

        // Must run after the timelines exist, because it starts the intros.
        layoutSplash();
    }

    @Override
    public void render(float frameTime) {

        // Advanced before drawing, so each frame shows the timeline progress reached this frame.
        updateFade(frameTime);

        GameUtils.clearScreen(background);

        getGame().getBatch().applyViewport(getViewport());

        getTitleImage().draw(getGame().getBatch(), 1f);
        getSubtitleImage().draw(getGame().getBatch(), 1f);

        getLetterRow().draw(getGame().getBatch(), 1f);
        // Ends the batch after the three widgets draw; nothing else draws on it in this screen.
        getGame().getBatch().end();
    }

    @Override
    public void resize(int width, int height) {

        // Only the viewport is resized; the positions set by layoutSplash are not recomputed.
        getViewport().update(width, height);
    }

    public void setViewport(Viewport viewport) {

        this.viewport = viewport;
    }

    public void setGame(BallBounceGame game) {

        this.game = game;
    }

    public void setTitleImage(ManagedWidget titleImage) {

        this.titleImage = titleImage;
    }

    public void setTitleIntro(ActorTimeline titleIntro) {

        this.titleIntro = titleIntro;
    }

    public void setLetterRow(ScaledGlyphLabel letterRow) {

        this.letterRow = letterRow;
    }

    @Override
    public void pause() {
    }

    public void setSubtitleImage(ManagedWidget subtitleImage) {

        this.subtitleImage = subtitleImage;
    }

    public void setSubtitleIntro(ActorTimeline subtitleIntro) {

        this.subtitleIntro = subtitleIntro;
    }

    @Override
    public void resume() {
    }

    public void setLetterRowIntro(ActorTimeline letterRowIntro) {

        this.letterRowIntro = letterRowIntro;
    }

    @Override
    public void hide() {

        disposeSplash();
    }

    @Override
    public void dispose() {
    }

    public void setTitleOutro(ActorTimeline titleOutro) {

        this.titleOutro = titleOutro;
    }

    public BallBounceGame getGame() {

        return game;
    }

    public void setSubtitleOutro(ActorTimeline subtitleOutro) {

        this.subtitleOutro = subtitleOutro;
    }

    public Viewport getViewport() {

        return viewport;
    }

    public void setLetterRowOutro(ActorTimeline letterRowOutro) {

        this.letterRowOutro = letterRowOutro;
    }

    public ManagedWidget getTitleImage() {

        return titleImage;
    }

    public ManagedWidget getSubtitleImage() {

        return subtitleImage;
    }

    public ScaledGlyphLabel getLetterRow() {

        return letterRow;
    }

    public ActorTimeline getTitleIntro() {

        return titleIntro;
    }

    public ActorTimeline getSubtitleIntro() {

        return subtitleIntro;
    }

    public ActorTimeline getLetterRowIntro() {

        return letterRowIntro;
    }

    public ActorTimeline getTitleOutro() {

        return titleOutro;
    }

    public ActorTimeline getSubtitleOutro() {

        return subtitleOutro;
    }

    public ActorTimeline getLetterRowOutro() {

        return letterRowOutro;
    }

    /**
     * Nothing past the intros runs until all three have finished. After that, the letter row
     * animates every frame and the loader is polled. Any frame where update returns false leaves
     * the outros where they are.
     */
    private void updateFade(float frameTime) {

        getTitleIntro().advance(frameTime);
        getSubtitleIntro().advance(frameTime);
        getLetterRowIntro().advance(frameTime);

        if (getTitleIntro().isFinished()
                && getSubtitleIntro().isFinished()
                && getLetterRowIntro().isFinished()) {

            getLetterRow().animate(frameTime);

            // Once the assets are loaded, fade out and switch to the game
            if (getGame().getAssets().update()) {

                // loadGameAssets runs exactly once. The first loaded frame starts the outro, and later
                // frames advance it, so the outro does not advance on the frame it starts.
                if (!getGame().getAssets().isEnabled()) {

                    getGame().getAssets().loadGameAssets();

                    getTitleOutro().start();
                    getSubtitleOutro().start();
                    getLetterRowOutro().start();

                } else {

                    getTitleOutro().advance(frameTime);
                    getSubtitleOutro().advance(frameTime);
                    getLetterRowOutro().advance(frameTime);

                    if (getTitleOutro().isFinished()
                            && getSubtitleOutro().isFinished()
                            && getLetterRowOutro().isFinished()) {

                        // The batch colour is set back to white before leaving, so the next screen
                        // does not inherit whatever colour the batch holds now.
                        getGame().getBatch().setColor(Color.WHITE);
                        getGame().setScreen(new PlayScreen(getGame()));
                    }
                }
            }
        }
    }

    /**
     * The title is centred on both axes, and the subtitle and letter row are centred across the
     * viewport width with offsets of 47 and 14. Alpha is zeroed before the intros start, so each
     * widget begins from zero alpha.
     */
    public void layoutSplash() {

        ActorUtils.centerXAndY(getTitleImage(),
                getViewport().getWorldWidth(), getViewport().getWorldHeight());

        ActorUtils.placeAtCentered(getSubtitleImage(),
                0f, 47f,
                getViewport().getWorldWidth());
        ActorUtils.placeAtCentered(getLetterRow(),
                0f, 14f,
                getViewport().getWorldWidth());

        ColorUtils.setAlpha(getTitleImage().getColor(), 0f);
        ColorUtils.setAlpha(getSubtitleImage().getColor(), 0f);
        ColorUtils.setAlpha(getLetterRow().getColor(), 0f);

        getTitleIntro().start();
        getSubtitleIntro().start();
        getLetterRowIntro().start();
    }

    public void disposeSplash() {

        // This releases what loadSplashAssets loaded. It runs when the game switches away from this
        // screen.
        getGame().getAssets().disposeSplashAssets();

        GameUtils.app.log("SplashScreen",
                "Disposed");
    }
}
