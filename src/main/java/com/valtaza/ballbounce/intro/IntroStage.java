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

/**
 * Intro screen: the ground slides away, the logo and the three buttons slide in one after another,
 * and input stays off until the last button has arrived.
 */
public class IntroStage extends Stage {

	private GroundTable groundTable;
	private ManagedWidget menuLogo;
	private ManagedWidget ballIcon;

	private StyledButton backdrop;
	private ToggleIcon fadeOverlay;

	private StyledButton panelA;
	private StyledButton panelB;
	private ManagedWidget shade;

	private ActorTimeline slideOne;
	private ActorTimeline slideTwo;
	private ActorTimeline slideThree;
	private ActorTimeline slideFour;
	private ActorTimeline slideFive;

	private ActorTimeline buttonOne;
	private ActorTimeline buttonTwo;
	private ActorTimeline buttonThree;
	private ActorTimeline buttonFour;
	private ActorTimeline buttonFive;
	private ActorTimeline buttonSix;
	private ActorTimeline buttonSeven;
	private ActorTimeline buttonEight;
	private ActorTimeline buttonNine;

	private boolean paused;

	public IntroStage(Viewport dimension,Batch batch,Assets assets) {
		super(dimension,batch);

		setGroundTable(new GroundTable(assets));
		setMenuLogo(new ManagedWidget(assets.skin.getRegion("menu_logo")));
		setBallIcon(new ManagedWidget(assets.skin.getRegion("ball_small")));

		setBackdrop(new DraggableHandle(assets.skin,"buttonStageIntroPlay",-8,-8,0.05f,Interpolation.linear));

		setFadeOverlay(new ToggleIcon(
				getBackdrop(),
				assets.skin.getRegion("white"),
				0.5f,
				0.5f,
				new ColorUtils(0,0,0,50),
				new ColorUtils(0,0,0,0)
			)
		);

		setPanelA(new DraggableHandle(assets.skin,"buttonStageIntroLeaderBoard",-8,-8,0.05f,Interpolation.linear));
		setPanelB(new DraggableHandle(assets.skin,"buttonStageIntroRate",-8,-8,0.05f,Interpolation.linear));

		setShade(new ManagedWidget(assets.skin.getRegion("white"),getViewport().getWorldWidth() * 2,0,dimension.getWorldWidth(),dimension.getWorldHeight()));

		// Three phases: a 0.5s pause, the ground move, then another 0.5s pause. Step 1 starts the
		// ball loop and step 2 starts the logo, so both begin at set points in this sequence.
		setSlideOne(new ActorTimeline(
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

		// The logo moves to x centred on 316 * resolutionScale. When it arrives, the step starts
		// the first button, so the buttons always follow the logo.
		setSlideTwo(new ActorTimeline(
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
		// Slides three and five use the same 2s move to 40 * resolutionScale, and slide four moves
		// to 225 * resolutionScale in 0.5s. This gives a slow settle and a quick bounce.
		setSlideThree(new ActorTimeline(getBallIcon(),new ScaleAction(40 * assets.resolutionScale,2f,false,Interpolation.bounceOut)));
		setSlideFour(new ActorTimeline(getBallIcon(),new ScaleAction(225 * assets.resolutionScale,0.5f,false,Interpolation.sineOut)));
		setSlideFive(new ActorTimeline(getBallIcon(),new ScaleAction(40 * assets.resolutionScale,2f,false,Interpolation.bounceOut)));

		// The buttons come in one after another. Each waits 0.1s, then moves 0.5s, and its step
		// starts the next button.
		setButtonOne(
			new ActorTimeline(
				getBackdrop(),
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
		setButtonTwo(
			new ActorTimeline(
				getPanelA(),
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
		// The null keeps the fade step on the second phase, after the move ends. Reordering the
		// array would fire the step before the button has arrived.
		setButtonThree(
			new ActorTimeline(
				getPanelB(),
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

		// These four target the root with positions that are multiples of the world width. Four and six share
		// the same target offset.
		setButtonFour(new ActorTimeline(getRoot(),new RotateAction(0 * assets.resolutionScale,0.5f)));
		setButtonFive(new ActorTimeline(getRoot(),new RotateAction(-getViewport().getWorldWidth(),0.5f)));

		setButtonSix(new ActorTimeline(getRoot(),new RotateAction(-getViewport().getWorldWidth(),0.5f)));
		setButtonSeven(new ActorTimeline(getRoot(),new RotateAction(-getViewport().getWorldWidth() * 2,0.5f)));

		// Eight and nine drive the shade to 0 and 1, so the shade can be faded both ways.
		setButtonEight(new ActorTimeline(getShade(),new SizedWidget(0f,0.25f)));
		setButtonNine(new ActorTimeline(getShade(),new SizedWidget(1f,0.5f)));
		
		// Added in paint order: later actors draw over earlier ones, so the shade is added last
		// and covers everything.
		addActor(getGroundTable());
		addActor(getMenuLogo());
		addActor(getBallIcon());

		addActor(getBackdrop());
		addActor(getFadeOverlay());

		addActor(getPanelA());
		addActor(getPanelB());

		addActor(getShade());
		
		// Runs last, because the layout uses the actors and timelines created above.
		layout(assets);
	}

	public ActorTimeline getButtonOne() {
		return buttonOne;
	}

	public ActorTimeline getButtonTwo() {
		return buttonTwo;
	}

	public ActorTimeline getButtonThree() {
		return buttonThree;
	}

	public ActorTimeline getButtonFour() {
		return buttonFour;
	}

	public ActorTimeline getButtonFive() {
		return buttonFive;
	}

	public ActorTimeline getButtonSix() {
		return buttonSix;
	}

	public ActorTimeline getButtonSeven() {
		return buttonSeven;
	}

	public ActorTimeline getButtonEight() {
		return buttonEight;
	}

	public ActorTimeline getButtonNine() {
		return buttonNine;
	}

	public boolean isButtonFourActive() {
		return getButtonFour().isFinished();
	}

	public boolean isButtonFiveActive() {
		return getButtonFive().isFinished();
	}

	public void showButtonFour() {
		getButtonFour().start();
	}

	/**
	 * Input is turned off here, while the timeline is still running.
	 */
	public void showButtonFiveAndDisable() {
		getButtonFive().start();
		disableLayers();
	}

	/**
	 * Turns input back on and restarts the ball loop from slide three.
	 */
	public void hideButtonFourAndEnable() {
		getButtonFour().reset();
		enableLayers();
		showSlideThree();
	}

	/**
	 * Ends the ball loop and puts the ball back at its starting height.
	 */
	public void hideButtonFiveAndReset() {
		getButtonFive().reset();
		hideSlides();
	}

	public boolean isButtonSixActive() {
		return getButtonSix().isFinished();
	}

	public boolean isButtonSevenActive() {
		return getButtonSeven().isFinished();
	}

	public void showButtonSix() {
		getButtonSix().start();
	}

	public void showButtonSeven() {
		getButtonSeven().start();
	}

	public void hideButtonSix() {
		getButtonSix().reset();
	}

	public void hideButtonSeven() {
		getButtonSeven().reset();
	}

	public boolean isButtonEightActive() {
		return getButtonEight().isFinished();
	}

	public boolean isButtonNineActive() {
		return getButtonNine().isFinished();
	}

	public void showButtonEight() {
		getButtonEight().start();
	}

	public void showButtonNine() {
		getButtonNine().start();
	}

	public void hideButtonEight() {
		getButtonEight().reset();
	}

	public void hideButtonNine() {
		getButtonNine().reset();
	}
	
	/**
	 * Timelines are advanced by hand each frame, after the stage's own actors.
	 */
	@Override
	public void act(float delta) {
		if (paused) {
			return;
		}
		super.act(delta);

		getSlideOne().act(delta);
		getSlideTwo().act(delta);
		getSlideThree().act(delta);
		getSlideFour().act(delta);
		getSlideFive().act(delta);

		getButtonOne().act(delta);
		getButtonTwo().act(delta);
		getButtonThree().act(delta);
		getButtonFour().act(delta);
		getButtonFive().act(delta);
		getButtonSix().act(delta);
		getButtonSeven().act(delta);
		getButtonEight().act(delta);
		getButtonNine().act(delta);
	
		// Only one finished timeline from this chain is reset per frame, because of the else-if. A
		// second timeline that finishes in the same frame is reset on a later frame.
		if (getSlideOne().isFinished()) {
			getSlideOne().reset();
		} else if (getSlideTwo().isFinished()){
			getSlideTwo().reset();
		} else if (getButtonOne().isFinished()){
			getButtonOne().reset();
		} else if (getButtonTwo().isFinished()) {
			getButtonTwo().reset();
		} else if (getButtonThree().isFinished()) {
			getButtonThree().reset();
		}
	
		// slide three leads into an endless loop between slides four and five
		if (getSlideThree().isFinished()) {
			getSlideThree().reset();
			getSlideFour().start();
		} else if (getSlideFour().isFinished()) {
			getSlideFour().reset();
			getSlideFive().start();
		} else if (getSlideFive().isFinished()) {
			getSlideFive().reset();
			getSlideFour().start();
		}
	}
	
	/**
	 * The buttons start at x = world width, and the ball starts at y = world height, so each begins at the
	 * edge its timeline moves it away from.
	 */
	public void layout(Assets assets) {
		getGroundTable().setPosition(-35 * assets.resolutionScale,-40  * assets.resolutionScale);

		// The logo starts one width left of x 0, vertically centred between 40 * resolutionScale
		// and the world height minus that margin.
		ActorUtils.placeAndCenterY(
				getMenuLogo(),
				-getMenuLogo().getWidth(),
				40 * assets.resolutionScale,
				getViewport().getWorldHeight() - 40 * assets.resolutionScale
		);
		getBallIcon().setPosition(145 * assets.resolutionScale,getViewport().getWorldHeight());
		getBackdrop().setPosition(getViewport().getWorldWidth(),215 * assets.resolutionScale);

		getPanelA().setPosition(getViewport().getWorldWidth(),155 * assets.resolutionScale);
		getPanelB().setPosition(getViewport().getWorldWidth(),95 * assets.resolutionScale);

		getShade().setColor(Color.BLACK);
		// The shade starts fully transparent and untouchable, so it never blocks input until it is
		// faded in.
		ColorUtils.setAlpha(getShade().getColor(),0);
		getFadeOverlay().setTouchable(Touchable.disabled);
		getShade().setTouchable(Touchable.disabled);
		// Everything starts untouchable, and FadeCompleteListener turns input back on when the
		// last button lands.
		disableLayers();
		getSlideOne().start();
	}

	public void setGroundTable(GroundTable groundTable) {
		this.groundTable = groundTable;
	}

	public void setBackdrop(StyledButton backdrop) {
		this.backdrop = backdrop;
	}

	public void enableLayers() {
		getGroundTable().setTouchable(Touchable.enabled);
		getMenuLogo().setTouchable(Touchable.enabled);

		getBallIcon().setTouchable(Touchable.enabled);
		getBackdrop().setTouchable(Touchable.enabled);

		getPanelA().setTouchable(Touchable.enabled);
		getPanelB().setTouchable(Touchable.enabled);
	}

	public void disableLayers() {
		getGroundTable().setTouchable(Touchable.disabled);
		getMenuLogo().setTouchable(Touchable.disabled);

		getBallIcon().setTouchable(Touchable.disabled);
		getBackdrop().setTouchable(Touchable.disabled);

		getPanelA().setTouchable(Touchable.disabled);
		getPanelB().setTouchable(Touchable.disabled);
	}

	public void showSlideThree() {
		getSlideThree().start();
	}

	/**
	 * Resetting the timelines does not move the ball, so its position is set back here first.
	 */
	public void hideSlides() {
		getBallIcon().setY(getViewport().getWorldHeight());

		getSlideThree().reset();
		getSlideFour().reset();
		getSlideFive().reset();
	}

	public void setMenuLogo(ManagedWidget menuLogo) {
		this.menuLogo = menuLogo;
	}

	public void setPanelA(StyledButton panelA) {
		this.panelA = panelA;
	}

	public void setBallIcon(ManagedWidget ballIcon) {
		this.ballIcon = ballIcon;
	}

	public void setPanelB(StyledButton panelB) {
		this.panelB = panelB;
	}

	public void setShade(ManagedWidget shade) {
		this.shade = shade;
	}
	
	public void setSlideOne(ActorTimeline slideOne) {
		this.slideOne = slideOne;
	}

	public void setFadeOverlay(ToggleIcon fadeOverlay) {
		this.fadeOverlay = fadeOverlay;
	}

	public void setSlideTwo(ActorTimeline slideTwo) {
		this.slideTwo = slideTwo;
	}

	public void setSlideThree(ActorTimeline slideThree) {
		this.slideThree = slideThree;
	}

	public void setSlideFour(ActorTimeline slideFour) {
		this.slideFour = slideFour;
	}

	public void setSlideFive(ActorTimeline slideFive) {
		this.slideFive = slideFive;
	}

	public void setButtonOne(ActorTimeline buttonOne) {
		this.buttonOne = buttonOne;
	}

	public void setButtonTwo(ActorTimeline buttonTwo) {
		this.buttonTwo = buttonTwo;
	}

	public void setButtonThree(ActorTimeline buttonThree) {
		this.buttonThree = buttonThree;
	}

	public void setButtonFour(ActorTimeline buttonFour) {
		this.buttonFour = buttonFour;
	}

	public void setButtonFive(ActorTimeline buttonFive) {
		this.buttonFive = buttonFive;
	}

	public void setButtonSix(ActorTimeline buttonSix) {
		this.buttonSix = buttonSix;
	}

	public void setButtonSeven(ActorTimeline buttonSeven) {
		this.buttonSeven = buttonSeven;
	}

	public void setButtonEight(ActorTimeline buttonEight) {
		this.buttonEight = buttonEight;
	}

	public GroundTable getGroundTable() {
		return groundTable;
	}

	public void setButtonNine(ActorTimeline buttonNine) {
		this.buttonNine = buttonNine;
	}

	public ManagedWidget getMenuLogo() {
		return menuLogo;
	}

	public ManagedWidget getBallIcon() {
		return ballIcon;
	}

	public StyledButton getBackdrop() {
		return backdrop;
	}

	public ToggleIcon getFadeOverlay() {
		return fadeOverlay;
	}

	public StyledButton getPanelA() {
		return panelA;
	}

	public StyledButton getPanelB() {
		return panelB;
	}

	public ManagedWidget getShade() {
		return shade;
	}

	public ActorTimeline getSlideOne() {
		return slideOne;
	}

	public ActorTimeline getSlideTwo() {
		return slideTwo;
	}

	public ActorTimeline getSlideThree() {
		return slideThree;
	}

	public ActorTimeline getSlideFour() {
		return slideFour;
	}

	public ActorTimeline getSlideFive() {
		return slideFive;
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
		for (ActorTimeline timeline : new ActorTimeline[] {getSlideOne(), getSlideTwo(), getSlideThree(), getSlideFour(),
				getSlideFive(), getButtonOne(), getButtonTwo(), getButtonThree(), getButtonFour(), getButtonFive(),
				getButtonSix(), getButtonSeven(), getButtonEight(), getButtonNine()}) {
			timeline.reset();
		}
	}
}
