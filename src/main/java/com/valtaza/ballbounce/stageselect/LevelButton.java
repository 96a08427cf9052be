package com.valtaza.ballbounce.stageselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.valtaza.ballbounce.assets.Assets;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.ManagedWidget;
import app.ui.actor.button.StyledButton;
import app.ui.effect.toggleactor.ToggleActor;
import app.graphics.ColorUtils;
import app.ui.font.FontLabel;

public class LevelButton extends Group {
	private int mode;
	private int level;

	private StyledButton button;
	private ToggleActor highlight;
	private FontLabel label;
	private ManagedWidget lockIcon;
	private ManagedWidget star1,star2,star3,star4,star5,star6;
	
	public LevelButton(final Assets assets, final int mode, final int level, final boolean locked, final int shownStars, final LevelSelectListener levelSelectCallback) {
		super();
		
		this.setMode(mode);
		this.setLevel(level);
		
		this.setButton(new StyledButton(assets.skin, "buttonStageLevelLevel"));
		this.setHighlight(new ToggleActor(this.getButton(), assets.skin.getRegion("white"), 0.5f, 0.5f, new ColorUtils(255, 100, 100, 80), new ColorUtils(0, 0, 0, 0)));
		this.setLabel(new FontLabel(String.valueOf(level), assets.fontBoris));
		
		this.setLockIcon(new ManagedWidget(assets.skin.getRegion("lselect_keylock")));
		this.setStar1(new ManagedWidget(assets.skin.getRegion("lselect_star_grey")));
		this.setStar2(new ManagedWidget(assets.skin.getRegion("lselect_star_grey")));
		this.setStar3(new ManagedWidget(assets.skin.getRegion("lselect_star_grey")));
		this.setStar4(new ManagedWidget(assets.skin.getRegion("lselect_star")));
		this.setStar5(new ManagedWidget(assets.skin.getRegion("lselect_star")));
		this.setStar6(new ManagedWidget(assets.skin.getRegion("lselect_star")));

		this.addActor(this.getButton());
		this.addActor(this.getHighlight());
		this.addActor(this.getLabel());
		
		this.addActor(this.getLockIcon());
		addActor(this.getStar1());
		addActor(this.getStar2());
		addActor(this.getStar3());
		addActor(this.getStar4());
		addActor(this.getStar5());
		addActor(this.getStar6());
	
		this.build(locked, shownStars, levelSelectCallback);
	}

	public int getMode() {
		return this.mode;
	}

	public int getLevel() {
		return this.level;
	}

	public StyledButton getButton() {
		return this.button;
	}

	public ToggleActor getHighlight() {
		return this.highlight;
	}

	public FontLabel getLabel() {
		return this.label;
	}

	public ManagedWidget getLockIcon() {
		return this.lockIcon;
	}

	public ManagedWidget getStar1() {
		return this.star1;
	}

	public ManagedWidget getStar2() {
		return this.star2;
	}

	public ManagedWidget getStar3() {
		return this.star3;
	}

	public ManagedWidget getStar4() {
		return this.star4;
	}

	public ManagedWidget getStar5() {
		return this.star5;
	}

	public ManagedWidget getStar6() {
		return this.star6;
	}

	public void configure(final int mode, final int level, final boolean locked, final int shownStars) {
		this.setMode(mode);
		this.setLevel(level);
		this.setLocked(locked);
		this.showStars(shownStars);
	}

	public void setButton(final StyledButton button) {
		this.button = button;
	}

	public void setLockIcon(final ManagedWidget lockIcon) {
		this.lockIcon = lockIcon;
	}

	public void setHighlight(final ToggleActor highlight) {
		this.highlight = highlight;
	}

	public void setLabel(final FontLabel label) {
		this.label = label;
	}

	public void build(final boolean locked, final int shownStars, final LevelSelectListener levelSelectCallback) {
		ActorUtils.centerXAndY(this.getLockIcon(),
				this.getButton().getWidth(),
				this.getButton().getHeight());
		
		this.getStar1().setX(this.getButton().getX() + (this.getButton().getWidth() - this.getStar1().getWidth() - this.getStar2().getWidth() - this.getStar3().getWidth()) * 2f/6f);
		this.getStar1().setY(this.getStar1().getX());
		this.getStar2().setX(ActorUtils.rightEdge(this.getStar1()) + (this.getButton().getWidth() - this.getStar1().getWidth() - this.getStar2().getWidth() - this.getStar3().getWidth()) * 1f/6f);
		this.getStar2().setY(this.getStar1().getX());
		this.getStar3().setX(ActorUtils.rightEdge(this.getStar2()) + (this.getButton().getWidth() - this.getStar1().getWidth() - this.getStar2().getWidth() - this.getStar3().getWidth()) * 1f/6f);
		this.getStar3().setY(this.getStar1().getX());
		this.getStar4().setX(this.getButton().getX() + (this.getButton().getWidth() - this.getStar4().getWidth() - this.getStar5().getWidth() - this.getStar6().getWidth()) * 2f/6f);
		this.getStar4().setY(this.getStar4().getX());
		this.getStar5().setX(ActorUtils.rightEdge(this.getStar4()) + (this.getButton().getWidth() - this.getStar4().getWidth() - this.getStar5().getWidth() - this.getStar6().getWidth()) * 1f/6f);
		this.getStar5().setY(this.getStar4().getX());
		this.getStar6().setX(ActorUtils.rightEdge(this.getStar5()) + (this.getButton().getWidth() - this.getStar4().getWidth() - this.getStar5().getWidth() - this.getStar6().getWidth()) * 1f/6f);
		this.getStar6().setY(this.getStar4().getX());
		
		ActorUtils.centerXAt(this.getLabel(), this.getButton().getWidth());
		ActorUtils.scaleXAndCenterY(this.getLabel(),
				ActorUtils.topEdge(this.getStar1()),
				ActorUtils.topEdge(this.getButton()) - ActorUtils.topEdge(this.getStar1()) - 5f);

		
		this.setSize(this.getButton().getWidth(), this.getButton().getHeight());

		//make all the overlay elements untouchable
        this.getHighlight().setTouchable(Touchable.disabled);
        this.getLabel().setTouchable(Touchable.disabled);
        this.getLockIcon().setTouchable(Touchable.disabled);
        this.getStar1().setTouchable(Touchable.disabled);
        this.getStar2().setTouchable(Touchable.disabled);
        this.getStar3().setTouchable(Touchable.disabled);
        this.getStar4().setTouchable(Touchable.disabled);
        this.getStar5().setTouchable(Touchable.disabled);
        this.getStar6().setTouchable(Touchable.disabled);

		this.getButton().addListener(new LevelClickListener(this, levelSelectCallback));

		this.setLocked(locked);
		this.showStars(shownStars);
	}

	public void setStar1(final ManagedWidget star1) {
		this.star1 = star1;
	}

	public void setStar2(final ManagedWidget star2) {
		this.star2 = star2;
	}

	public void setStar3(final ManagedWidget star3) {
		this.star3 = star3;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	public void setStar4(final ManagedWidget star4) {
		this.star4 = star4;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public void setStar5(final ManagedWidget star5) {
		this.star5 = star5;
	}

	public void showStars(final int shownStars) {
		switch (shownStars) {
		case 0:
			this.getStar4().setVisible(false);
			this.getStar5().setVisible(false);
			this.getStar6().setVisible(false);
		break;
		case 1:
			this.getStar1().setVisible(false);
			this.getStar5().setVisible(false);
			this.getStar6().setVisible(false);
		break;
		case 2:
			this.getStar1().setVisible(false);
			this.getStar2().setVisible(false);
			this.getStar6().setVisible(false);
		break;
		case 3:
			this.getStar1().setVisible(false);
			this.getStar2().setVisible(false);
			this.getStar3().setVisible(false);
		break;
		default:
			this.getStar4().setVisible(false);
			this.getStar5().setVisible(false);
			this.getStar6().setVisible(false);
		}
	}

	public void setStar6(final ManagedWidget star6) {
		this.star6 = star6;
	}

	public void setLocked(final boolean locked) {
		if (locked) {
			this.getButton().setDisabled(true);
			this.getLabel().setVisible(false);
			this.getLockIcon().setVisible(true);
			this.getStar1().setVisible(false);
			this.getStar2().setVisible(false);
			this.getStar3().setVisible(false);
			this.getStar4().setVisible(false);
			this.getStar5().setVisible(false);
			this.getStar6().setVisible(false);
		} else {
			this.getButton().setDisabled(false);
			this.getLabel().setVisible(true);
			this.getLockIcon().setVisible(false);
			this.getStar1().setVisible(true);
			this.getStar2().setVisible(true);
			this.getStar3().setVisible(true);
			this.getStar4().setVisible(true);
			this.getStar5().setVisible(true);
			this.getStar6().setVisible(true);
		}
	}
}
