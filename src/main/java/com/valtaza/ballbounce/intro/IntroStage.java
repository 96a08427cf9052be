/*
 * Builds and animates the intro menu on a scene2d Stage: ground, logo, ball, three buttons, an
 * overlay over the play button and a full-screen shade, moved by fourteen ActorTimelines that act
 * advances each frame. The intro runs as a chain: layout starts the ground slide, and the Step
 * objects listed in each timeline start the next one, through ball drop and logo to the play,
 * leaderboard and rate buttons, until FadeCompleteListener turns input on. The ball then loops
 * inside act. The other timelines move the root by whole world widths or fade the shade, and
 * callers drive them with paired start, isDone and end methods.
 */
package com.valtaza.ballbounce.intro;

import app.graphics.ColorUtils;
import app.scene.timeline.ActorTimeline;
import app.scene.timeline.Step;
import app.actions.DurationAction;
import app.actions.RotateAction;
import app.actions.ScaleAction;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.ManagedWidget;
import app.ui.actor.button.StyledButton;
import app.ui.actor.widget.SizedWidget;
import app.ui.drag.DraggableHandle;
import app.ui.effect.toggleicon.ToggleIcon;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtaza.ballbounce.assets.Assets;

public class IntroStage extends Stage {

	/**
	 * Touch on the first six actors is switched together by enableLayers and disableLayers, while
	 * fadeOverlay and shade keep the disabled state that layout gives them.
	 */
	private GroundTable groundTable;
	private ManagedWidget menuLogo;
	private ManagedWidget ballIcon;

	private StyledButton playButton;
	private ToggleIcon fadeOverlay;

	private StyledButton leaderboardButton;
	private StyledButton rateButton;
	private ManagedWidget shade;

	/**
	 * act resets the ground and logo slides once they finish, and it hands the three ball
	 * timelines on to one another.
	 */
	private ActorTimeline groundSlide;
	private ActorTimeline logoSlide;
	private ActorTimeline ballDrop;
	private ActorTimeline ballBounceUp;
	private ActorTimeline ballBounceDown;

	/**
	 * act resets the button slides once they finish, but not the root slides or the shade fades,
	 * which stay finished until their end method resets them.
	 */
	private ActorTimeline playButtonSlide;
	private ActorTimeline leaderboardButtonSlide;
	private ActorTimeline rateButtonSlide;
	private ActorTimeline fromEpisodesSlide;
	private ActorTimeline toEpisodesSlide;
	private ActorTimeline backToEpisodesSlide;
	private ActorTimeline toLevelsSlide;
	private ActorTimeline shadeFadeOut;
	private ActorTimeline shadeFadeIn;

	/**
	 * Starts false, so the stage acts from its first frame.
	 */
	private boolean paused;

	/**
	 * Order matters here. Each actor must exist before any timeline or overlay that receives it
	 * through its getter. Every timeline must be set before layout, which starts the ground slide,
	 * and before act, which calls all fourteen without null checks.
	 */
	public IntroStage(Viewport viewport,Batch batch,Assets assets) {
		super(viewport,batch);

		setGroundTable(new GroundTable(assets));
		setMenuLogo(new ManagedWidget(assets.skin.getRegion("menu_logo")));
		setBallIcon(new ManagedWidget(assets.skin.getRegion("ball_small")));

		// Built before the fade overlay, which receives this button as its first argument.
		setPlayButton(new DraggableHandle(assets.skin,"buttonStageIntroPlay",-8,-8,0.05f,Interpolation.linear));

		// Added right after the play button, so it draws above that button and below the other
		// two; its two colours share zero RGB and differ only in alpha, 50 and 0.
		setFadeOverlay(new ToggleIcon(
				getPlayButton(),
				assets.skin.getRegion("white"),
				0.5f,
				0.5f,
				new ColorUtils(0,0,0,50),
				new ColorUtils(0,0,0,0)
			)
		);

		// These take the same arguments as the play button except for the skin style name.
		setLeaderboardButton(new DraggableHandle(assets.skin,"buttonStageIntroLeaderBoard",-8,-8,0.05f,Interpolation.linear));
		setRateButton(new DraggableHandle(assets.skin,"buttonStageIntroRate",-8,-8,0.05f,Interpolation.linear));

		// The numbers after the region are 2 × world width, 0, world width and world height; the
		// first matches the span the levels slide moves the root by. layout then makes the shade
		// black and fully transparent.
		setShade(new ManagedWidget(assets.skin.getRegion("white"),getViewport().getWorldWidth() * 2,0,viewport.getWorldWidth(),viewport.getWorldHeight()));

		// Three rows: a 0.5 wait, a 0.25 ScaleAction to 0 and another 0.5 wait. layout starts the
		// table at y -40 × resolutionScale, which is one block height below that target of 0. The
		// ball-drop step is listed before the logo step.
		setGroundSlide(new ActorTimeline(
				getGroundTable(),
				new Action[][]{
					new Action[]{
						new DurationAction(0.5f)
					},
					new Action[]{
						new ScaleAction(0 * assets.resolutionScale,0.25f,false,Interpolation.linear)
					},
					new Action[]{
						new DurationAction(0.5f)
					}
				},
				new Step[]{
					null,
					new ShowSlideThreeListener(this),
					new ShowSlideTwoListener(this),
				}
			)
		);

		// A single row whose target comes from ActorUtils.xToCenterAt with 316 × resolutionScale,
		// the same figure the three button slides aim for; its step starts the play button slide.
		setLogoSlide(new ActorTimeline(
			getMenuLogo(),
				new Action[][]{
					new Action[] {
						new RotateAction(
							ActorUtils.xToCenterAt(
								getMenuLogo(),
								316 * assets.resolutionScale
							),
							0.5f,
							false,
							Interpolation.bounceOut
						)
					}
				},
				new Step[]{
					new ShowButtonOneListener(this)
				}
			)
		);
		// The drop and the bounce down use the same 2s move to 40 * resolutionScale, and the bounce
		// up moves to 225 * resolutionScale in 0.5s. This gives a slow settle and a quick bounce.
		setBallDrop(new ActorTimeline(getBallIcon(),new ScaleAction(40 * assets.resolutionScale,2f,false,Interpolation.bounceOut)));
		setBallBounceUp(new ActorTimeline(getBallIcon(),new ScaleAction(225 * assets.resolutionScale,0.5f,false,Interpolation.sineOut)));
		setBallBounceDown(new ActorTimeline(getBallIcon(),new ScaleAction(40 * assets.resolutionScale,2f,false,Interpolation.bounceOut)));

		// Each button slide waits 0.1, then runs one RotateAction to 316 × resolutionScale over
		// 0.5 with bounceOut; this one's step starts the leaderboard slide.
		setPlayButtonSlide(
			new ActorTimeline(
				getPlayButton(),
				new Action[][]{
					new Action[]{
						new DurationAction(0.1f)
					},
					new Action[]{
						new RotateAction(316 * assets.resolutionScale,0.5f,false,Interpolation.bounceOut)
					}
				},
				new Step[]{
					new ShowButtonTwoListener(this)
				}
			)
		);
		// Its step starts the rate slide, so the three buttons arrive one after another.
		setLeaderboardButtonSlide(
			new ActorTimeline(
				getLeaderboardButton(),
				new Action[][]{
					new Action[]{
						new DurationAction(0.1f)
					},
					new Action[]{
						new RotateAction(316 * assets.resolutionScale,0.5f,false,Interpolation.bounceOut)
					}
				},
				new Step[]{
					new ShowButtonThreeListener(this)
				}
			)
		);
		// The step list here leads with null, and its FadeCompleteListener closes the intro chain
		// by adding the overlay effect and enabling input.
		setRateButtonSlide(
			new ActorTimeline(
				getRateButton(),
				new Action[][] {
					new Action[] {
						new DurationAction(0.1f)
					},
					new Action[] {
						new RotateAction(316 * assets.resolutionScale,0.5f,false,Interpolation.bounceOut)
					}
				},
				new Step[]{
					null,
					new FadeCompleteListener(this)
				}
			)
		);

		// These four target the root with positions that are multiples of the world width. The slide
		// to the episodes and the slide back to them share the same target offset.
		setFromEpisodesSlide(new ActorTimeline(getRoot(),new RotateAction(0 * assets.resolutionScale,0.5f)));
		setToEpisodesSlide(new ActorTimeline(getRoot(),new RotateAction(-getViewport().getWorldWidth(),0.5f)));

		// It is a separate instance from toEpisodesSlide, so it keeps its own finished state even
		// though the target is the same.
		setBackToEpisodesSlide(new ActorTimeline(getRoot(),new RotateAction(-getViewport().getWorldWidth(),0.5f)));
		// With a world width of 480 this targets -960, two screens over, while toEpisodes targets
		// -480 and fromEpisodes brings the root back to 0.
		setToLevelsSlide(new ActorTimeline(getRoot(),new RotateAction(-getViewport().getWorldWidth() * 2,0.5f)));

		// The two shade fades drive it to 0 and 1, so the shade can be faded both ways.
		setShadeFadeOut(new ActorTimeline(getShade(),new SizedWidget(0f,0.25f)));
		setShadeFadeIn(new ActorTimeline(getShade(),new SizedWidget(1f,0.5f)));
		
		// Actors are added in draw order. Later ones draw on top and are hit first, so the shade,
		// added last, covers everything.
		addActor(getGroundTable());
		addActor(getMenuLogo());
		addActor(getBallIcon());

		addActor(getPlayButton());
		addActor(getFadeOverlay());

		addActor(getLeaderboardButton());
		addActor(getRateButton());

		addActor(getShade());
		
		// Runs last, once every actor is on the stage and every timeline exists, because it ends
		// by starting the ground slide.
		layout(assets);
	}

	public ActorTimeline getPlayButtonSlide() {
		return playButtonSlide;
	}

	public ActorTimeline getLeaderboardButtonSlide() {
		return leaderboardButtonSlide;
	}

	public ActorTimeline getRateButtonSlide() {
		return rateButtonSlide;
	}

	public ActorTimeline getFromEpisodesSlide() {
		return fromEpisodesSlide;
	}

	public ActorTimeline getToEpisodesSlide() {
		return toEpisodesSlide;
	}

	public ActorTimeline getBackToEpisodesSlide() {
		return backToEpisodesSlide;
	}

	public ActorTimeline getToLevelsSlide() {
		return toLevelsSlide;
	}

	public ActorTimeline getShadeFadeOut() {
		return shadeFadeOut;
	}

	public ActorTimeline getShadeFadeIn() {
		return shadeFadeIn;
	}

	/**
	 * act never resets the root slides or the shade fades, so callers poll these isDone methods
	 * and then call the matching end method to reset the timeline.
	 */
	public boolean isFromEpisodesSlideDone() {
		return getFromEpisodesSlide().isFinished();
	}

	public boolean isToEpisodesSlideDone() {
		return getToEpisodesSlide().isFinished();
	}

	public void startFromEpisodesSlide() {
		getFromEpisodesSlide().start();
	}

	/**
	 * Input goes off as the root starts moving, and endFromEpisodesSlideAndEnable turns it back
	 * on.
	 */
	public void startToEpisodesSlideAndDisable() {
		getToEpisodesSlide().start();
		disableLayers();
	}

	/**
	 * Turns input back on and restarts the ball loop from the drop.
	 */
	public void endFromEpisodesSlideAndEnable() {
		getFromEpisodesSlide().reset();
		enableLayers();
		startBallDrop();
	}

	/**
	 * Resets the slide, moves the ball back to its starting height and resets all three ball
	 * timelines, so the bounce loop in act stays idle until startBallDrop runs again.
	 */
	public void endToEpisodesSlideAndStopBall() {
		getToEpisodesSlide().reset();
		stopBall();
	}

	public boolean isBackToEpisodesSlideDone() {
		return getBackToEpisodesSlide().isFinished();
	}

	public boolean isToLevelsSlideDone() {
		return getToLevelsSlide().isFinished();
	}

	public void startBackToEpisodesSlide() {
		getBackToEpisodesSlide().start();
	}

	public void startToLevelsSlide() {
		getToLevelsSlide().start();
	}

	public void endBackToEpisodesSlide() {
		getBackToEpisodesSlide().reset();
	}

	public void endToLevelsSlide() {
		getToLevelsSlide().reset();
	}

	public boolean isShadeFadeOutDone() {
		return getShadeFadeOut().isFinished();
	}

	public boolean isShadeFadeInDone() {
		return getShadeFadeIn().isFinished();
	}

	public void startShadeFadeOut() {
		getShadeFadeOut().start();
	}

	public void startShadeFadeIn() {
		getShadeFadeIn().start();
	}

	public void endShadeFadeOut() {
		getShadeFadeOut().reset();
	}

	public void endShadeFadeIn() {
		getShadeFadeIn().reset();
	}
	
	@Override
	public void act(float delta) {
		if (paused) {
			return;
		}
		// Actors act first, then each of the fourteen timelines gets the same delta.
		super.act(delta);

		getGroundSlide().act(delta);
		getLogoSlide().act(delta);
		getBallDrop().act(delta);
		getBallBounceUp().act(delta);
		getBallBounceDown().act(delta);

		getPlayButtonSlide().act(delta);
		getLeaderboardButtonSlide().act(delta);
		getRateButtonSlide().act(delta);
		getFromEpisodesSlide().act(delta);
		getToEpisodesSlide().act(delta);
		getBackToEpisodesSlide().act(delta);
		getToLevelsSlide().act(delta);
		getShadeFadeOut().act(delta);
		getShadeFadeIn().act(delta);
	
		// Because this is an else-if chain, at most one intro timeline is reset per frame. If two
		// finish on the same frame, the one later in this order is reset on the next frame.
		if (getGroundSlide().isFinished()) {
			getGroundSlide().reset();
		} else if (getLogoSlide().isFinished()){
			getLogoSlide().reset();
		} else if (getPlayButtonSlide().isFinished()){
			getPlayButtonSlide().reset();
		} else if (getLeaderboardButtonSlide().isFinished()) {
			getLeaderboardButtonSlide().reset();
		} else if (getRateButtonSlide().isFinished()) {
			getRateButtonSlide().reset();
		}
	
		// the drop leads into an endless loop of bouncing up and down
		if (getBallDrop().isFinished()) {
			getBallDrop().reset();
			getBallBounceUp().start();
		} else if (getBallBounceUp().isFinished()) {
			getBallBounceUp().reset();
			getBallBounceDown().start();
		} else if (getBallBounceDown().isFinished()) {
			getBallBounceDown().reset();
			getBallBounceUp().start();
		}
	}
	
	/**
	 * The buttons start at x = world width, and the ball starts at y = world height, so each begins at the
	 * edge its timeline moves it away from.
	 */
	public void layout(Assets assets) {
		// At resolutionScale 1 the first block spans x -35 to 5, so most of it sits left of the
		// screen, and 44 blocks end at 1725.
		getGroundTable().setPosition(-35 * assets.resolutionScale,-40  * assets.resolutionScale);

		// The logo starts one width left of x 0, vertically centred between 40 * resolutionScale
		// and the world height minus that margin.
		ActorUtils.placeAndCenterY(
				getMenuLogo(),
				-getMenuLogo().getWidth(),
				40 * assets.resolutionScale,
				getViewport().getWorldHeight() - 40 * assets.resolutionScale
		);
		// stopBall puts the ball back at this same world-height y.
		getBallIcon().setPosition(145 * assets.resolutionScale,getViewport().getWorldHeight());
		getPlayButton().setPosition(getViewport().getWorldWidth(),215 * assets.resolutionScale);

		getLeaderboardButton().setPosition(getViewport().getWorldWidth(),155 * assets.resolutionScale);
		getRateButton().setPosition(getViewport().getWorldWidth(),95 * assets.resolutionScale);

		// Black with alpha 0 keeps the shade invisible until shadeFadeIn raises it.
		getShade().setColor(Color.BLACK);
		ColorUtils.setAlpha(getShade().getColor(),0);
		// Both lie above buttons in draw order, so if they were touchable they could take touches
		// meant for the actors beneath.
		getFadeOverlay().setTouchable(Touchable.disabled);
		getShade().setTouchable(Touchable.disabled);
		// Input stays off through the intro chain until FadeCompleteListener enables it.
		disableLayers();
		getGroundSlide().start();
	}

	public void setGroundTable(GroundTable groundTable) {
		this.groundTable = groundTable;
	}

	public void setPlayButton(StyledButton playButton) {
		this.playButton = playButton;
	}

	/**
	 * Covers only the six interactive actors; the overlay and shade keep the disabled state set in
	 * layout.
	 */
	public void enableLayers() {
		getGroundTable().setTouchable(Touchable.enabled);
		getMenuLogo().setTouchable(Touchable.enabled);

		getBallIcon().setTouchable(Touchable.enabled);
		getPlayButton().setTouchable(Touchable.enabled);

		getLeaderboardButton().setTouchable(Touchable.enabled);
		getRateButton().setTouchable(Touchable.enabled);
	}

	/**
	 * Mirrors enableLayers over the same six actors.
	 */
	public void disableLayers() {
		getGroundTable().setTouchable(Touchable.disabled);
		getMenuLogo().setTouchable(Touchable.disabled);

		getBallIcon().setTouchable(Touchable.disabled);
		getPlayButton().setTouchable(Touchable.disabled);

		getLeaderboardButton().setTouchable(Touchable.disabled);
		getRateButton().setTouchable(Touchable.disabled);
	}

	/**
	 * Only starts the drop, and the hand-offs in act then carry the ball into the bounces.
	 */
	public void startBallDrop() {
		getBallDrop().start();
	}

	/**
	 * Setting y to world height returns the ball to where layout first placed it, ready for the
	 * next drop.
	 */
	public void stopBall() {
		getBallIcon().setY(getViewport().getWorldHeight());

		getBallDrop().reset();
		getBallBounceUp().reset();
		getBallBounceDown().reset();
	}

	public void setMenuLogo(ManagedWidget menuLogo) {
		this.menuLogo = menuLogo;
	}

	public void setLeaderboardButton(StyledButton leaderboardButton) {
		this.leaderboardButton = leaderboardButton;
	}

	public void setBallIcon(ManagedWidget ballIcon) {
		this.ballIcon = ballIcon;
	}

	public void setRateButton(StyledButton rateButton) {
		this.rateButton = rateButton;
	}

	public void setShade(ManagedWidget shade) {
		this.shade = shade;
	}
	
	public void setGroundSlide(ActorTimeline groundSlide) {
		this.groundSlide = groundSlide;
	}

	public void setFadeOverlay(ToggleIcon fadeOverlay) {
		this.fadeOverlay = fadeOverlay;
	}

	public void setLogoSlide(ActorTimeline logoSlide) {
		this.logoSlide = logoSlide;
	}

	public void setBallDrop(ActorTimeline ballDrop) {
		this.ballDrop = ballDrop;
	}

	public void setBallBounceUp(ActorTimeline ballBounceUp) {
		this.ballBounceUp = ballBounceUp;
	}

	public void setBallBounceDown(ActorTimeline ballBounceDown) {
		this.ballBounceDown = ballBounceDown;
	}

	public void setPlayButtonSlide(ActorTimeline playButtonSlide) {
		this.playButtonSlide = playButtonSlide;
	}

	public void setLeaderboardButtonSlide(ActorTimeline leaderboardButtonSlide) {
		this.leaderboardButtonSlide = leaderboardButtonSlide;
	}

	public void setRateButtonSlide(ActorTimeline rateButtonSlide) {
		this.rateButtonSlide = rateButtonSlide;
	}

	public void setFromEpisodesSlide(ActorTimeline fromEpisodesSlide) {
		this.fromEpisodesSlide = fromEpisodesSlide;
	}

	public void setToEpisodesSlide(ActorTimeline toEpisodesSlide) {
		this.toEpisodesSlide = toEpisodesSlide;
	}

	public void setBackToEpisodesSlide(ActorTimeline backToEpisodesSlide) {
		this.backToEpisodesSlide = backToEpisodesSlide;
	}

	public void setToLevelsSlide(ActorTimeline toLevelsSlide) {
		this.toLevelsSlide = toLevelsSlide;
	}

	public void setShadeFadeOut(ActorTimeline shadeFadeOut) {
		this.shadeFadeOut = shadeFadeOut;
	}

	public GroundTable getGroundTable() {
		return groundTable;
	}

	public void setShadeFadeIn(ActorTimeline shadeFadeIn) {
		this.shadeFadeIn = shadeFadeIn;
	}

	public ManagedWidget getMenuLogo() {
		return menuLogo;
	}

	public ManagedWidget getBallIcon() {
		return ballIcon;
	}

	public StyledButton getPlayButton() {
		return playButton;
	}

	public ToggleIcon getFadeOverlay() {
		return fadeOverlay;
	}

	public StyledButton getLeaderboardButton() {
		return leaderboardButton;
	}

	public StyledButton getRateButton() {
		return rateButton;
	}

	public ManagedWidget getShade() {
		return shade;
	}

	public ActorTimeline getGroundSlide() {
		return groundSlide;
	}

	public ActorTimeline getLogoSlide() {
		return logoSlide;
	}

	public ActorTimeline getBallDrop() {
		return ballDrop;
	}

	public ActorTimeline getBallBounceUp() {
		return ballBounceUp;
	}

	public ActorTimeline getBallBounceDown() {
		return ballBounceDown;
	}

	/**
	 * While paused, act advances neither the actors nor the timelines.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Stops every timeline, so each can be started again from its first row.
	 */
	public void reset() {
		// Only timeline state is cleared; positions, colours, touch state and the paused flag stay
		// as they are.
		for (ActorTimeline timeline : new ActorTimeline[] {getGroundSlide(), getLogoSlide(), getBallDrop(), getBallBounceUp(),
				getBallBounceDown(), getPlayButtonSlide(), getLeaderboardButtonSlide(), getRateButtonSlide(), getFromEpisodesSlide(), getToEpisodesSlide(),
				getBackToEpisodesSlide(), getToLevelsSlide(), getShadeFadeOut(), getShadeFadeIn()}) {
			timeline.reset();
		}
	}
}
