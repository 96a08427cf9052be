package com.valtaza.ballbounce.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.u;
import com.badlogic.gdx.utils.c.c_2;
import com.valtaza.ballbounce.BallBounceGame;
import engine.gdx.core.Core;
import app.graphics.ColorUtils;
import app.ui.actor.ActorUtils;
import engine.gdx.core.scene.actor.action.FadeStep;
import engine.gdx.core.scene.actor.action.WaitStep;
import app.ui.actor.button.ManagedWidget;
import app.core.bounds.EdgeUtils;
import app.core.bounds.ScaledBounds;
import app.ui.resolution.ScreenSizes;
import app.ui.glyph.ScaledGlyphLabel;
import app.scene.timeline.ActorTimeline;
import engine.gdx.extra.scene.anim.timeline.actor.TimelineCallback;

/**
 * Shows the title, subtitle and coloured letter row while assets load, fades them out, then
 * switches to PlayScreen.
 */
public class SplashScreen implements u {

    private c_2 viewport;

    private BallBounceGame game;

    private ManagedWidget titleImage;
    private ManagedWidget subtitleImage;

    private ScaledGlyphLabel letterRow;

    private ActorTimeline introFadeA;
    private ActorTimeline introFadeB;
    private ActorTimeline introFadeC;

    private ActorTimeline outroFadeA;
    private ActorTimeline outroFadeB;
    private ActorTimeline outroFadeC;

    private final ColorUtils background = new ColorUtils(80, 217, 254, 255);

    public SplashScreen(BallBounceGame game) {

        setGame(game);
    }

    @Override
    public void a() {

        // Only the splash assets are loaded here. They are unloaded again when this screen is
        // disposed.
        getGame().getAssets().loadSplash();

        setViewport(
                new ScaledBounds(ScreenSizes.MEDIUM.width, ScreenSizes.MEDIUM.height));
        EdgeUtils.centerOrigin(getViewport());

        setTitleImage(new ManagedWidget(getGame().getAssets().splashTitle));
        setSubtitleImage(new ManagedWidget(getGame().getAssets().splashSubtitle));

        // Six colours, one for each of the six letters, in order. The array lengths must match the
        // text.
        setLetterRow(new ScaledGlyphLabel("LUMORA", new char[]{'L', 'U', 'M', 'O', 'R', 'A'},
                getGame().getAssets().splashFont, 1f, new ColorUtils[]{
                new ColorUtils(232, 104, 162, 255),
                new ColorUtils(242, 140, 51, 255),
                new ColorUtils(245, 214, 61, 255),
                new ColorUtils(121, 194, 103, 255),
                new ColorUtils(120, 197, 214, 255),
                new ColorUtils(69, 155, 168, 255)}, 0.25f, false, false, true));

        // The intro waits 0.25 s, then fades to full alpha over 0.5 s. All three intros use the
        // same timing, so they finish on the same frame.
        setIntroFadeA(new ActorTimeline(getTitleImage(),
                new a_2[][]{{new WaitStep(0.25f)},
                        {new FadeStep(1f, 0.5f)}}, new TimelineCallback[0]));
        setIntroFadeB(new ActorTimeline(getSubtitleImage(),
                new a_2[][]{{new WaitStep(0.25f)},
                        {new FadeStep(1f, 0.5f)}}, new TimelineCallback[0]));
        setIntroFadeC(new ActorTimeline(getLetterRow(),
                new a_2[][]{{new WaitStep(0.25f)},
                        {new FadeStep(1f, 0.5f)}}, new TimelineCallback[0]));

        // The outro waits 1 s, then fades to zero over 0.5 s. It only starts once loading is done.
        setOutroFadeA(new ActorTimeline(getTitleImage(),
                new a_2[][]{{new WaitStep(1f)},
                        {new FadeStep(0f, 0.5f)}}, new TimelineCallback[0]));
        setOutroFadeB(new ActorTimeline(getSubtitleImage(),
                new a_2[][]{{new WaitStep(1f)},
                        {new FadeStep(0f, 0.5f)}}, new TimelineCallback[0]));
        setOutroFadeC(new ActorTimeline(getLetterRow(),
                new a_2[][]{{new WaitStep(1f)},
                        {new FadeStep(0f, 0.5f)}}, new TimelineCallback[0]));

        layoutSplash();
    }

    @Override
    public void a(float frameTime) {

        // The fades advance before drawing, so this frame is drawn with alpha for the time already
        // elapsed.
        updateFade(frameTime);

        Core.clearScreen(background);

        getGame().getBatch().a(getViewport());

        getTitleImage().a(getGame().getBatch(), 1f);
        getSubtitleImage().a(getGame().getBatch(), 1f);

        getLetterRow().a(getGame().getBatch(), 1f);
        getGame().getBatch().b();
    }

    @Override
    public void a(int width, int height) {

        getViewport().a(width, height);
    }

    public void setViewport(c_2 viewport) {

        this.viewport = viewport;
    }

    public void setGame(BallBounceGame game) {

        this.game = game;
    }

    public void setTitleImage(ManagedWidget titleImage) {

        this.titleImage = titleImage;
    }

    public void setIntroFadeA(ActorTimeline introFadeA) {

        this.introFadeA = introFadeA;
    }

    public void setLetterRow(ScaledGlyphLabel letterRow) {

        this.letterRow = letterRow;
    }

    @Override
    public void b() {
    }

    public void setSubtitleImage(ManagedWidget subtitleImage) {

        this.subtitleImage = subtitleImage;
    }

    public void setIntroFadeB(ActorTimeline introFadeB) {

        this.introFadeB = introFadeB;
    }

    @Override
    public void c() {
    }

    public void setIntroFadeC(ActorTimeline introFadeC) {

        this.introFadeC = introFadeC;
    }

    @Override
    public void d() {

        disposeSplash();
    }

    public void setOutroFadeA(ActorTimeline outroFadeA) {

        this.outroFadeA = outroFadeA;
    }

    public BallBounceGame getGame() {

        return game;
    }

    public void setOutroFadeB(ActorTimeline outroFadeB) {

        this.outroFadeB = outroFadeB;
    }

    public c_2 getViewport() {

        return viewport;
    }

    public void setOutroFadeC(ActorTimeline outroFadeC) {

        this.outroFadeC = outroFadeC;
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

    public ActorTimeline getIntroFadeA() {

        return introFadeA;
    }

    public ActorTimeline getIntroFadeB() {

        return introFadeB;
    }

    public ActorTimeline getIntroFadeC() {

        return introFadeC;
    }

    public ActorTimeline getOutroFadeA() {

        return outroFadeA;
    }

    public ActorTimeline getOutroFadeB() {

        return outroFadeB;
    }

    public ActorTimeline getOutroFadeC() {

        return outroFadeC;
    }

    private void updateFade(float frameTime) {

        getIntroFadeA().advance(frameTime);
        getIntroFadeB().advance(frameTime);
        getIntroFadeC().advance(frameTime);

        if (getIntroFadeA().isFinished()
                && getIntroFadeB().isFinished()
                && getIntroFadeC().isFinished()) {

            // The letters animate only after every intro fade has finished.
            getLetterRow().animate(frameTime);

            // Once the assets are loaded, fade out and switch to the game
            if (getGame().getAssets().update()) {

                // assign runs exactly once. The first loaded frame starts the outro, and later
                // frames advance it, so the outro does not advance on the frame it starts.
                if (!getGame().getAssets().isAssigned()) {

                    getGame().getAssets().assign();

                    getOutroFadeA().start();
                    getOutroFadeB().start();
                    getOutroFadeC().start();

                } else {

                    getOutroFadeA().advance(frameTime);
                    getOutroFadeB().advance(frameTime);
                    getOutroFadeC().advance(frameTime);

                    if (getOutroFadeA().isFinished()
                            && getOutroFadeB().isFinished()
                            && getOutroFadeC().isFinished()) {

                        // The switch happens only when all three outros have finished, so
                        // PlayScreen never appears over half-faded splash images.
                        getGame().getBatch().a(Color.WHITE);
                        getGame().a(new PlayScreen(getGame()));
                    }
                }
            }
        }
    }

    public void layoutSplash() {

        ActorUtils.centerXAndY(getTitleImage(),
                getViewport().c(), getViewport().d());

        // The subtitle and letter row keep fixed heights of 47 and 14 and are centred across the
        // viewport width.
        ActorUtils.placeAtCentered(getSubtitleImage(),
                0f, 47f,
                getViewport().c());
        ActorUtils.placeAtCentered(getLetterRow(),
                0f, 14f,
                getViewport().c());

        // Everything starts fully transparent, so nothing flashes visible before the intro fade
        // starts.
        ColorUtils.setAlpha(getTitleImage().z(), 0f);
        ColorUtils.setAlpha(getSubtitleImage().z(), 0f);
        ColorUtils.setAlpha(getLetterRow().z(), 0f);

        getIntroFadeA().start();
        getIntroFadeB().start();
        getIntroFadeC().start();
    }

    public void disposeSplash() {

        // This releases what loadSplash loaded. It runs when the game switches away from this
        // screen.
        getGame().getAssets().unloadSplash();

        Core.app.a("SplashScreen",
                "Disposed");
    }
}
