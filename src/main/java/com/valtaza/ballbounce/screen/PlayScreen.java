/*
 * Runs gameplay. show builds a world viewport, a HUD viewport, the physics holder, the game world
 * and the input controller, and render drives them with a fixed-step loop. Each frame it clears
 * the screen, caps and accumulates the frame time, reads input once, runs as many fixed steps as
 * the accumulator allows, then draws by the current ScreenState. PLAY, EPISODE, LEVEL and INTRO
 * each have an update and a draw branch, and only PLAY touches physics, the ball and the camera.
 * Pausing stops the per-step updates but not input reading or drawing, and hide tears down the
 * world, the physics holder and the controller.
 */
package com.valtaza.ballbounce.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.BallBounceGame;
import com.valtaza.ballbounce.control.game.GameController;
import com.valtaza.ballbounce.control.game.ScreenState;
import com.valtaza.ballbounce.world.GameWorld;
import com.valtaza.ballbounce.level.Level;
import app.core.GameUtils;
import app.graphics.ColorUtils;
import app.graphics.effects.EffectBatch;
import app.geom.PointOps;
import app.core.bounds.EdgeUtils;
import app.core.bounds.ScaledBounds;

public class PlayScreen implements Screen {

    /**
     * Toggled by P. When true, every update branch skips its work, while input handling and
     * drawing go on.
     */
    private boolean paused;
    /**
     * Toggled by G. When false, PLAY skips both the world and the controller drawing, leaving only
     * the clear colour and any debug view.
     */
    private boolean renderWorld;
    private boolean debugRender;

    /**
     * Selects which update and draw branch runs; a state outside the four handled cases does
     * nothing in either switch.
     */
    private ScreenState state;

    private Viewport worldCamera;
    private Viewport hudCamera;

    /**
     * Holds the physics world stepped in updatePlay, the map size used to clamp the camera, and
     * the background and debug rendering.
     */
    private Level physics;
    private GameWorld level;

    private BallBounceGame game;
    private GameController controller;

    /**
     * Time carried between frames that no step has used yet; after the step loop it is always
     * below timeStep.
     */
    private float accumulator;

    private final int worldWidth = 570;
    private final int worldHeight = 320;

    private final float worldScale = 80f;
    private final float timeStep = 1f / 60f;
    /**
     * Caps one frame's time. A 1 s stall is cut to 0.25 s, so about 15 steps run instead of 60,
     * which keeps a slow frame from piling up even more catch-up work.
     */
    private final float maxFrameTime = 1f / 4f;

    private final ColorUtils clearColor = new ColorUtils(80, 217, 254, 255);

    public PlayScreen(BallBounceGame game) {

        setGame(game);
    }

    @Override
    public void show() {

        setState(ScreenState.defaultState());
        setPaused(false);

        setRenderWorld(true);
        setDebugRender(false);

        setWorldCamera(new ScaledBounds(worldWidth, worldHeight, worldScale));
        EdgeUtils.centerOrigin(getWorldCamera());

        // The HUD viewport is the world size times the assets' resolution scale; for example, a
        // scale of 2 gives 1140 by 640.
        setHudCamera(new ScaledBounds(getGame().getAssets().resolutionScale * worldWidth,
                getGame().getAssets().resolutionScale * worldHeight));
        EdgeUtils.centerOrigin(getHudCamera());

        setPhysics(new Level(worldScale));
        // The listener lets the game world push pickup and hit events back into this screen's HUD
        // and sounds.
        setLevel(new GameWorld(getGame().getAssets(), new PlayScreenListener(this)));
        setController(new GameController(this));

        setAccumulator(0f);

        // Input events go to the controller from here on; the keys polled in handleInput are read
        // directly and do not depend on this.
        GameUtils.input.setInputProcessor(getController());
    }

    @Override
    public void render(float frameTime) {

        GameUtils.clearScreen(clearColor);

        if (frameTime > maxFrameTime) {
            frameTime = maxFrameTime;
        }

        setAccumulator(getAccumulator() + frameTime);

        // Input is read once per frame, so a key just pressed acts once however many steps run.
        handleInput(frameTime);

        // Fixed time step: updates run in steps of timeStep
        while (getAccumulator() >= timeStep) {

            // Worked case: a 0.04 s frame with an empty accumulator runs two steps (0.04, then
            // about 0.023, then about 0.007) and carries about 0.007 s into the next frame.
            // Drawing then shows the state after the last step, with no blending of the leftover.
            setAccumulator(getAccumulator() - timeStep);

            updateState(timeStep);
        }

        drawByState();

        // R restarts the screen
        if (GameUtils.input.isKeyJustPressed(Keys.R)) {
            // Checked after drawing, so the current screen finishes this frame before a fresh one
            // replaces it.
            getGame().setScreen(new PlayScreen(getGame()));
        }
    }

    @Override
    public void resize(int width, int height) {

        // Both viewports take the new window size, or the world and HUD keep the old projection.
        getWorldCamera().update(width, height);
        getHudCamera().update(width, height);
    }

    public void setWorldCamera(Viewport worldCamera) {

        this.worldCamera = worldCamera;
    }

    public void setPhysics(Level physics) {

        this.physics = physics;
    }

    public void setLevel(GameWorld level) {

        this.level = level;
    }

    public void setGame(BallBounceGame game) {

        this.game = game;
    }

    public void setController(GameController controller) {

        this.controller = controller;
    }

    public void setPaused(boolean paused) {

        this.paused = paused;
    }

    public void setState(ScreenState state) {

        this.state = state;
    }

    @Override
    public void pause() {
    }

    public void setAccumulator(float accumulator) {

        this.accumulator = accumulator;
    }

    public void setHudCamera(Viewport hudCamera) {

        this.hudCamera = hudCamera;
    }

    public void setRenderWorld(boolean renderWorld) {

        this.renderWorld = renderWorld;
    }

    @Override
    public void resume() {
    }

    public void setDebugRender(boolean debugRender) {

        this.debugRender = debugRender;
    }

    /**
     * frameTime is not read here; every check polls the keyboard or the on-screen control pad
     * directly.
     */
    public void handleInput(float frameTime) {

        // P toggles pause, G toggles world rendering, D toggles physics debug rendering
        if (GameUtils.input.isKeyJustPressed(Keys.P)) {
            setPaused(!isPaused());
        }

        if (GameUtils.input.isKeyJustPressed(Keys.G)) {
            setRenderWorld(!isRenderWorld());
        }

        if (GameUtils.input.isKeyJustPressed(Keys.D)) {

            setDebugRender(!isDebugRender());
            getController().setDebug(isDebugRender());
        }

        switch (getState()) {

            case PLAY:

                // Level switching is blocked while the pause menu is open, and each key acts only
                // when the episode has a level in that direction.
                if (!getController().getPlay().getPauseMenu().isOpened()) {

                    // PLUS and MINUS switch to the next and the previous level
                    if (Gdx.input.isKeyJustPressed(Keys.PLUS) && getGame().getProgress()
                            .getEpisode().hasNextLevel()) {

                        getGame().getProgress()
                                .getEpisode().nextLevel();
                        loadLevel();
                    }

                    if (Gdx.input.isKeyJustPressed(Keys.MINUS) && getGame().getProgress()
                            .getEpisode().hasPreviousLevel()) {

                        getGame().getProgress()
                                .getEpisode().previousLevel();
                        loadLevel();
                    }
                }

                // Left wins when both directions are held, since the inner test checks left first.
                // With neither held, the ball is told to stop on every frame.
                if (Gdx.input.isKeyPressed(Keys.LEFT) || Gdx.input.isKeyPressed(Keys.RIGHT) || getController().getPlay().getControlPad().isLeftPressed()
                        || getController().getPlay().getControlPad().isRightPressed()) {

                    if (Gdx.input.isKeyPressed(Keys.LEFT) || getController().getPlay().getControlPad().isLeftPressed()) {

                        getLevel().getBall().moveLeft();

                    } else if (Gdx.input.isKeyPressed(Keys.RIGHT) || getController().getPlay().getControlPad().isRightPressed()) {

                        getLevel().getBall().moveRight();
                    }

                } else {

                    getLevel().getBall().stopMoving();
                }

                // Uses isKeyPressed, so a jump is requested on every frame the key or pad button
                // is held, not only the first.
                if (Gdx.input.isKeyPressed(Keys.UP) || getController().getPlay().getControlPad().isJumpPressed()) {

                    getLevel().getBall().jump();
                }

                break;

            default:

                break;
        }
    }

    @Override
    public void hide() {

        disposeResources();
    }

    @Override
    public void dispose() {
    }

    public void updateState(float timeStep) {

        switch (getState()) {

            case PLAY:

                updatePlay(timeStep);

                break;

            case EPISODE:

                updateEpisode(timeStep);

                break;

            case LEVEL:

                updateLevel(timeStep);

                break;

            case INTRO:

                updateIntro(timeStep);

                break;
        }
    }

    private void updateIntro(float timeStep) {

        if (!isPaused()) {

            getController().updateIntro(timeStep);
        }
    }

    public void updateEpisode(float timeStep) {

        if (!isPaused()) {

            getController().updateEpisode(timeStep);
        }
    }

    public void updateLevel(float timeStep) {

        if (!isPaused()) {

            getController().updateLevel(timeStep);
        }
    }

    private void updatePlay(float timeStep) {

        if (!isPaused()) {

            // Physics, the world update and the camera follow all stop while the pause menu is
            // open or the ball has finished, yet the controller's play update below still runs.
            if (!getController().getPlay().getPauseMenu().isOpened() && !getLevel().getBall().isFinished()) {

                getPhysics().getWorld().step(timeStep, 6, 2);
                getLevel().update(timeStep);

                followBall();
            }

            getController().updatePlay(timeStep);
        }
    }

    public BallBounceGame getGame() {

        return game;
    }

    public ScreenState getState() {

        return state;
    }

    public boolean isPaused() {

        return paused;
    }

    public boolean isRenderWorld() {

        return renderWorld;
    }

    public boolean isDebugRender() {

        return debugRender;
    }

    public Viewport getWorldCamera() {

        return worldCamera;
    }

    public Viewport getHudCamera() {

        return hudCamera;
    }

    public Level getPhysics() {

        return physics;
    }

    public GameWorld getLevel() {

        return level;
    }

    public GameController getController() {

        return controller;
    }

    public float getAccumulator() {

        return accumulator;
    }

    /**
     * The old physics is disposed and the world reset first. The current episode map is then
     * loaded with a downward vector of 10, and the camera is moved, clamped and rebuilt. Last, the
     * HUD and level labels are refilled from the ball's lives, rings and score.
     */
    public void loadLevel() {

        getPhysics().dispose();
        getLevel().reset();

        getPhysics().load(getGame().getProgress().getEpisode().getMap(), new Vector2(0f, -10f),
                false, level, getGame().getBatch());

        // Snaps rather than easing, so a new level starts centred on the ball instead of sliding
        // over from the old position.
        PointOps.assign(getWorldCamera().getCamera().position, getLevel().getBall().getBody().getWorldCenter());

        EdgeUtils.clampEdges(getWorldCamera(), 0f, 0f,
                getPhysics().getPixelWidth(), getPhysics().getPixelHeight());

        getWorldCamera().getCamera().update();

        getController().getPlay().fillHudAndLevelLabels(getGame().getAssets(), getGame()
                        .getProgress().getEpisode().getCurrentPage(), getLevel().getBall().getProgress().getLives(),
                getLevel().getBall().getProgress().getRingCount(), getLevel().getBall().getProgress().getScore());
    }

    /**
     * Called once per fixed step, so the 0.1 factor closes 10% of the remaining gap each step: a
     * 100-unit gap shrinks to 90, then 81. Clamping after the move keeps the view between 0 and
     * the map's pixel width and height, and update rebuilds the camera matrices from the new
     * position.
     */
    public void followBall() {

        PointOps.lerpTowards(getWorldCamera().getCamera().position, getLevel().getBall().getBody().getWorldCenter(), 0.1f);

        EdgeUtils.clampEdges(getWorldCamera(), 0f, 0f,
                getPhysics().getPixelWidth(), getPhysics().getPixelHeight());

        getWorldCamera().getCamera().update();
    }

    public void drawByState() {

        switch (getState()) {

            case PLAY:

                drawPlay();

                break;

            case INTRO:

                drawIntro();

                break;

            case EPISODE:

                drawEpisode();

                break;

            case LEVEL:

                drawLevel();

                break;
        }
    }

    private void drawPlay() {

        if (isRenderWorld()) {

            getPhysics().renderBackground(getWorldCamera());
            EffectBatch.applyViewportTo(getGame().getBatch(), getWorldCamera());

            getLevel().render(getGame().getBatch());
            // The batch is ended right after the level draws, before the controller renders its
            // own layer.
            getGame().getBatch().end();

            getController().renderPlay();
        }

        // Debug drawing comes last and does not depend on renderWorld, so it can be shown alone
        // over the clear colour.
        if (isDebugRender()) {

            getPhysics().renderDebug(getWorldCamera());
        }
    }

    public void drawIntro() {

        getController().renderIntro();
    }

    public void drawEpisode() {

        getController().renderEpisode();
    }

    public void drawLevel() {

        getController().renderLevel();
    }

    /**
     * Runs on hide. The world is reset before physics is disposed, the reverse of loadLevel's
     * teardown, and the controller is disposed last.
     */
    public void disposeResources() {

        getLevel().reset();
        getPhysics().dispose();

        getController().dispose();

        GameUtils.app.log("PlayScreen",
                "Disposed");
    }
}
