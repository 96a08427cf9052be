/*
 * Builds one level tile for the level grid: a button with a highlight, the level number, a lock
 * icon and a row of three stars drawn over it. Overlays are added after the button so they draw on
 * top, and all of them are made untouchable so that clicks go to the button. The button's listener
 * then reports the mode and level through a LevelSelectListener. setLocked and showStars decide
 * what is visible, and configure reuses a tile for another level by calling them in that order.
 * The group takes the button's size so a table can lay it out.
 */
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
	/**
	 * Passed back unchanged to the select callback; LevelGrid fills it with the episode's current
	 * chapter.
	 */
	private int mode;
	/**
	 * Level number counted from 1, as LevelGrid assigns it, and reported to the callback on click.
	 */
	private int level;

	private StyledButton button;
	private ToggleActor highlight;
	private FontLabel label;
	private ManagedWidget lockIcon;
	/**
	 * The grays and yellows are laid out by the same rule, and the yellows are added later so they
	 * draw over the grays; showStars picks which of each pair is seen.
	 */
	private ManagedWidget grayStar1,grayStar2,grayStar3,yellowStar1,yellowStar2,yellowStar3;
	
	public LevelButton(final Assets assets, final int mode, final int level, final boolean locked, final int shownStars, final LevelSelectListener levelSelectCallback) {
		super();
		
		this.setMode(mode);
		this.setLevel(level);
		
		this.setButton(new StyledButton(assets.skin, "buttonStageLevelLevel"));
		this.setHighlight(new ToggleActor(this.getButton(), assets.skin.getRegion("white"), 0.5f, 0.5f, new ColorUtils(255, 100, 100, 80), new ColorUtils(0, 0, 0, 0)));
		this.setLabel(new FontLabel(String.valueOf(level), assets.fontBoris));
		
		this.setLockIcon(new ManagedWidget(assets.skin.getRegion("lselect_keylock")));
		this.setGrayStar1(new ManagedWidget(assets.skin.getRegion("lselect_star_grey")));
		this.setGrayStar2(new ManagedWidget(assets.skin.getRegion("lselect_star_grey")));
		this.setGrayStar3(new ManagedWidget(assets.skin.getRegion("lselect_star_grey")));
		this.setYellowStar1(new ManagedWidget(assets.skin.getRegion("lselect_star")));
		this.setYellowStar2(new ManagedWidget(assets.skin.getRegion("lselect_star")));
		this.setYellowStar3(new ManagedWidget(assets.skin.getRegion("lselect_star")));

		// Children draw in the order they are added: the button first, then the highlight, the
		// label, the lock icon, the gray stars and the yellow stars on top.
		this.addActor(this.getButton());
		this.addActor(this.getHighlight());
		this.addActor(this.getLabel());
		
		this.addActor(this.getLockIcon());
		addActor(this.getGrayStar1());
		addActor(this.getGrayStar2());
		addActor(this.getGrayStar3());
		addActor(this.getYellowStar1());
		addActor(this.getYellowStar2());
		addActor(this.getYellowStar3());
	
		// build runs last because it positions the actors by the sizes of those created above and
		// then applies the lock and star state.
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

	public ManagedWidget getGrayStar1() {
		return this.grayStar1;
	}

	public ManagedWidget getGrayStar2() {
		return this.grayStar2;
	}

	public ManagedWidget getGrayStar3() {
		return this.grayStar3;
	}

	public ManagedWidget getYellowStar1() {
		return this.yellowStar1;
	}

	public ManagedWidget getYellowStar2() {
		return this.yellowStar2;
	}

	public ManagedWidget getYellowStar3() {
		return this.yellowStar3;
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
		// The lock icon is centred in the button's area, which starts at the group's origin.
		ActorUtils.centerXAndY(this.getLockIcon(),
				this.getButton().getWidth(),
				this.getButton().getHeight());
		
		// The space left after the three star widths is split in sixths: two before the first
		// star, one between each pair and two after. With a 120-wide button and 20-wide stars the
		// space is 60, so the stars start at 20, 50 and 80 and the last one ends at 100.
		this.getGrayStar1().setX(this.getButton().getX() + (this.getButton().getWidth() - this.getGrayStar1().getWidth() - this.getGrayStar2().getWidth() - this.getGrayStar3().getWidth()) * 2f/6f);
		// The y of every star copies the first star's x, so the row sits as far above the bottom
		// as the first star is inset from the left.
		this.getGrayStar1().setY(this.getGrayStar1().getX());
		this.getGrayStar2().setX(ActorUtils.rightEdge(this.getGrayStar1()) + (this.getButton().getWidth() - this.getGrayStar1().getWidth() - this.getGrayStar2().getWidth() - this.getGrayStar3().getWidth()) * 1f/6f);
		this.getGrayStar2().setY(this.getGrayStar1().getX());
		this.getGrayStar3().setX(ActorUtils.rightEdge(this.getGrayStar2()) + (this.getButton().getWidth() - this.getGrayStar1().getWidth() - this.getGrayStar2().getWidth() - this.getGrayStar3().getWidth()) * 1f/6f);
		this.getGrayStar3().setY(this.getGrayStar1().getX());
		// The yellow stars repeat the gray layout using their own widths.
		this.getYellowStar1().setX(this.getButton().getX() + (this.getButton().getWidth() - this.getYellowStar1().getWidth() - this.getYellowStar2().getWidth() - this.getYellowStar3().getWidth()) * 2f/6f);
		this.getYellowStar1().setY(this.getYellowStar1().getX());
		this.getYellowStar2().setX(ActorUtils.rightEdge(this.getYellowStar1()) + (this.getButton().getWidth() - this.getYellowStar1().getWidth() - this.getYellowStar2().getWidth() - this.getYellowStar3().getWidth()) * 1f/6f);
		this.getYellowStar2().setY(this.getYellowStar1().getX());
		this.getYellowStar3().setX(ActorUtils.rightEdge(this.getYellowStar2()) + (this.getButton().getWidth() - this.getYellowStar1().getWidth() - this.getYellowStar2().getWidth() - this.getYellowStar3().getWidth()) * 1f/6f);
		this.getYellowStar3().setY(this.getYellowStar1().getX());
		
		// The label is centred across the button and placed vertically using the stars' top and
		// the gap up to 5 units below the button's top.
		ActorUtils.centerXAt(this.getLabel(), this.getButton().getWidth());
		ActorUtils.alignYThenCenter(this.getLabel(),
				ActorUtils.topEdge(this.getGrayStar1()),
				ActorUtils.topEdge(this.getButton()) - ActorUtils.topEdge(this.getGrayStar1()) - 5f);

		
		// A Group reports no preferred size, so the table holding this tile uses this width and
		// height; without it the cell would be zero-sized.
		this.setSize(this.getButton().getWidth(), this.getButton().getHeight());

		//make all the overlay elements untouchable
        this.getHighlight().setTouchable(Touchable.disabled);
        this.getLabel().setTouchable(Touchable.disabled);
        this.getLockIcon().setTouchable(Touchable.disabled);
        this.getGrayStar1().setTouchable(Touchable.disabled);
        this.getGrayStar2().setTouchable(Touchable.disabled);
        this.getGrayStar3().setTouchable(Touchable.disabled);
        this.getYellowStar1().setTouchable(Touchable.disabled);
        this.getYellowStar2().setTouchable(Touchable.disabled);
        this.getYellowStar3().setTouchable(Touchable.disabled);

		// The overlays were made untouchable above so that scene2d's hit test passes through them
		// and this listener receives the click.
		this.getButton().addListener(new LevelClickListener(this, levelSelectCallback));

		// setLocked must run before showStars: unlocking shows all six stars and showStars only
		// hides them, so the reverse order would undo the star count.
		this.setLocked(locked);
		this.showStars(shownStars);
	}

	public void setGrayStar1(final ManagedWidget grayStar1) {
		this.grayStar1 = grayStar1;
	}

	public void setGrayStar2(final ManagedWidget grayStar2) {
		this.grayStar2 = grayStar2;
	}

	public void setGrayStar3(final ManagedWidget grayStar3) {
		this.grayStar3 = grayStar3;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	public void setYellowStar1(final ManagedWidget yellowStar1) {
		this.yellowStar1 = yellowStar1;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public void setYellowStar2(final ManagedWidget yellowStar2) {
		this.yellowStar2 = yellowStar2;
	}

	public void showStars(final int shownStars) {
		// Only hides stars and relies on setLocked(false) having shown all six. With n stars,
		// grays 1 to n and yellows n+1 to 3 are hidden; for 2 that leaves yellow 1, yellow 2 and
		// gray 3.
		switch (shownStars) {
		case 0:
			this.getYellowStar1().setVisible(false);
			this.getYellowStar2().setVisible(false);
			this.getYellowStar3().setVisible(false);
		break;
		case 1:
			this.getGrayStar1().setVisible(false);
			this.getYellowStar2().setVisible(false);
			this.getYellowStar3().setVisible(false);
		break;
		case 2:
			this.getGrayStar1().setVisible(false);
			this.getGrayStar2().setVisible(false);
			this.getYellowStar3().setVisible(false);
		break;
		case 3:
			this.getGrayStar1().setVisible(false);
			this.getGrayStar2().setVisible(false);
			this.getGrayStar3().setVisible(false);
		break;
		// Counts outside 0 to 3, negative ones included, display like 0, with all three stars
		// gray.
		default:
			this.getYellowStar1().setVisible(false);
			this.getYellowStar2().setVisible(false);
			this.getYellowStar3().setVisible(false);
		}
	}

	public void setYellowStar3(final ManagedWidget yellowStar3) {
		this.yellowStar3 = yellowStar3;
	}

	public void setLocked(final boolean locked) {
		// A locked tile disables the button, which LevelClickListener checks, hides the number and
		// every star, and shows only the lock.
		if (locked) {
			this.getButton().setDisabled(true);
			this.getLabel().setVisible(false);
			this.getLockIcon().setVisible(true);
			this.getGrayStar1().setVisible(false);
			this.getGrayStar2().setVisible(false);
			this.getGrayStar3().setVisible(false);
			this.getYellowStar1().setVisible(false);
			this.getYellowStar2().setVisible(false);
			this.getYellowStar3().setVisible(false);
		} else {
			this.getButton().setDisabled(false);
			this.getLabel().setVisible(true);
			this.getLockIcon().setVisible(false);
			this.getGrayStar1().setVisible(true);
			this.getGrayStar2().setVisible(true);
			this.getGrayStar3().setVisible(true);
			this.getYellowStar1().setVisible(true);
			this.getYellowStar2().setVisible(true);
			this.getYellowStar3().setVisible(true);
		}
	}
}
