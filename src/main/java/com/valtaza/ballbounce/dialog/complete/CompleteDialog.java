/*
 * Shows three star slots above the level-complete dialog's next button and reveals zero to three
 * of them in turn. Each slot stacks a yellow star over a gray one. showStars resets every slot and
 * starts only the first gray timeline. From there the Step callbacks chain the rest: each reveal
 * step swaps gray for yellow and starts that slot's yellow timeline, whose step starts the next
 * gray timeline only while starCount allows. The timelines advance only through this group's act,
 * and isRevealDone reports when the last needed yellow timeline has finished.
 */
package com.valtaza.ballbounce.dialog.complete;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.valtaza.ballbounce.assets.Assets;
import app.actions.DurationAction;
import app.actions.MoveAction;
import app.scene.timeline.ActorProperty;
import app.scene.timeline.ActorTimeline;
import app.scene.timeline.Step;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.ManagedWidget;

public class CompleteDialog extends Group
  {

    /**
     * Slot n uses grayStar n, yellowStar n, grayAnim n and yellowAnim n, and layoutStars gives its
     * gray and yellow widgets the same position.
     */
    private ManagedWidget grayStar1;
    private ManagedWidget yellowStar1;
    private ActorTimeline grayAnim1;
    private ManagedWidget grayStar2;
    private ManagedWidget yellowStar2;
    private ActorTimeline grayAnim2;
    private ManagedWidget grayStar3;
    private ManagedWidget yellowStar3;
    private ActorTimeline grayAnim3;
    private ActorTimeline yellowAnim1;
    private ActorTimeline yellowAnim2;
    private ActorTimeline yellowAnim3;

    /**
     * Set by showStars; the pulse steps compare it with 1 and 2 to decide whether to go on, and
     * isRevealDone uses it to pick which timeline to check.
     */
    private int starCount;

    public CompleteDialog(final Assets assets, final LevelCompleteDialog levelDialog)
      {
        super();

        setGrayStar1(new ManagedWidget(assets.skin.getRegion("game_dialog_complete_star_gray")));
        setGrayStar2(new ManagedWidget(assets.skin.getRegion("game_dialog_complete_star_gray")));
        setGrayStar3(new ManagedWidget(assets.skin.getRegion("game_dialog_complete_star_gray")));

        setYellowStar1(new ManagedWidget(assets.skin.getRegion("game_dialog_complete_star_yellow")));
        setYellowStar2(new ManagedWidget(assets.skin.getRegion("game_dialog_complete_star_yellow")));
        setYellowStar3(new ManagedWidget(assets.skin.getRegion("game_dialog_complete_star_yellow")));

        // Each gray timeline has two action rows, a 0.5 DurationAction and then a MoveAction, with
        // a Step array of the same length whose first slot is null and whose second slot holds
        // this slot's reveal step.
        setGrayAnim1(
                new ActorTimeline(getGrayStar1(),
                new Action[][] {{new DurationAction(0.5f)},
                {new MoveAction(0.5f, 0.5f, 0.25f)}},
                new Step[] {null, new FirstStarRevealListener(this)}));

        setGrayAnim2(
                new ActorTimeline(getGrayStar2(),
                new Action[][] {{new DurationAction(0.5f)},
                {new MoveAction(0.5f, 0.5f, 0.25f)}},
                new Step[] {null, new SecondStarRevealListener(this)}));

        setGrayAnim3(
                new ActorTimeline(getGrayStar3(),
                new Action[][] {{new DurationAction(0.5f)},
                {new MoveAction(0.5f, 0.5f, 0.25f)}},
                new Step[] {null, new ThirdStarRevealListener(this)}));

        // Each yellow timeline has one action row, and its step hands off to the next slot's gray
        // timeline; the third slot has nothing left to start, so it gets NoOpListener.
        setYellowAnim1(
                new ActorTimeline(getYellowStar1(),
                new Action[][] {{new MoveAction(1.f, 1.f, 0.25f)}},
                new Step[] {new SecondStarPulseListener(this)}));

        setYellowAnim2(
                new ActorTimeline(getYellowStar2(),
                new Action[][] {{new MoveAction(1.f, 1.f, 0.25f)}},
                new Step[] {new ThirdStarPulseListener(this)}));

        setYellowAnim3(
                new ActorTimeline(getYellowStar3(),
                new Action[][] {{new MoveAction(1.f, 1.f, 0.25f)}},
                new Step[] {new NoOpListener(this)}));

        // Starting at zero makes isRevealDone report true until showStars sets a count.
        setStarCount(0);

        addActor(getGrayStar1());
        addActor(getGrayStar2());
        addActor(getGrayStar3());

        // Yellow stars are added after the gray ones, so they draw on top wherever both are
        // visible.
        addActor(getYellowStar1());
        addActor(getYellowStar2());
        addActor(getYellowStar3());

        // Layout reads all three star widths, so it must run after all six widgets exist; it also
        // needs the next button to be placed and sized already.
        layoutStars(assets, levelDialog);
      }

    public ManagedWidget getGrayStar1() { return grayStar1; }
    public ManagedWidget getGrayStar2() { return grayStar2; }
    public ManagedWidget getGrayStar3() { return grayStar3; }

    public ManagedWidget getYellowStar1() { return yellowStar1; }
    public ManagedWidget getYellowStar2() { return yellowStar2; }
    public ManagedWidget getYellowStar3() { return yellowStar3; }

    public ActorTimeline getGrayAnim1() { return grayAnim1; }
    public ActorTimeline getGrayAnim2() { return grayAnim2; }
    public ActorTimeline getGrayAnim3() { return grayAnim3; }

    public ActorTimeline getYellowAnim1() { return yellowAnim1; }
    public ActorTimeline getYellowAnim2() { return yellowAnim2; }
    public ActorTimeline getYellowAnim3() { return yellowAnim3; }

    /**
     * Gets the number of stars to reveal.
     */
    public int getStarCount() { return starCount; }

    /**
     * Determines whether the star revealing has completed
     */
    public boolean isRevealDone()
      {
        // Only the last needed star's yellow timeline is checked, because the chain starts each
        // later timeline from an earlier one's step; for example, starCount 2 waits on
        // yellowAnim2. Counts outside 0 to 3 return false.
        switch(getStarCount())
          {
            case 0:
              return true;

            case 1:
              return getYellowAnim1().isFinished();

            case 2:
              return getYellowAnim2().isFinished();

            case 3:
              return getYellowAnim3().isFinished();

            default:
              return false;
          }
      }


    @Override public void act(final float delta)
      {
        super.act(delta);

        // Every timeline is stepped here with the same delta, so the reveal moves forward only
        // while this group's act is called.
        getGrayAnim1().act(delta);
        getGrayAnim2().act(delta);
        getGrayAnim3().act(delta);

        getYellowAnim1().act(delta);
        getYellowAnim2().act(delta);
        getYellowAnim3().act(delta);
      }

    public void layoutStars(final Assets assets, final LevelCompleteDialog levelDialog)
      {
        // The gap is (button width minus the three star widths) / 4, giving four equal gaps across
        // the button. For a 300-wide button and 60-wide stars, the gap is (300 - 180) / 4 = 30, so
        // the stars start at buttonX + 30, + 120 and + 210. The next button's coordinates are used
        // directly as this group's local coordinates.
        getGrayStar1().setX(
            levelDialog.getNextButton().getX()
            + (levelDialog.getNextButton().getWidth()
               - getGrayStar1().getWidth() - getGrayStar2().getWidth() - getGrayStar3().getWidth()) / 4);
        // Each star sits 25 units, times resolutionScale, above the next button's top edge; at
        // resolutionScale 2 that is 50.
        getGrayStar1().setY(ActorUtils.topEdge(levelDialog.getNextButton()) + (25.f * assets.resolutionScale));

        getGrayStar2().setX(ActorUtils.rightEdge(getGrayStar1())
                + (levelDialog.getNextButton().getWidth()
                - getGrayStar1().getWidth() - getGrayStar2().getWidth() - getGrayStar3().getWidth()) / 4);
        getGrayStar2().setY(ActorUtils.topEdge(levelDialog.getNextButton()) + (25.f * assets.resolutionScale));

        getGrayStar3().setX(ActorUtils.rightEdge(getGrayStar2()) +
                (levelDialog.getNextButton().getWidth()
                - getGrayStar1().getWidth() - getGrayStar2().getWidth() - getGrayStar3().getWidth()) / 4);
        getGrayStar3().setY(ActorUtils.topEdge(levelDialog.getNextButton()) + (25.f * assets.resolutionScale));

        // Yellow stars go exactly over their gray ones, so the reveal swap happens in place.
        getYellowStar1().setPosition(getGrayStar1().getX(), getGrayStar1().getY());
        getYellowStar2().setPosition(getGrayStar2().getX(), getGrayStar2().getY());
        getYellowStar3().setPosition(getGrayStar3().getX(), getGrayStar3().getY());

        // Centered origins make scale changes grow and shrink each star about its middle rather
        // than its lower-left corner.
        ActorUtils.setOriginCenter(getGrayStar1());
        ActorUtils.setOriginCenter(getGrayStar2());
        ActorUtils.setOriginCenter(getGrayStar3());

        ActorUtils.setOriginCenter(getYellowStar1());
        ActorUtils.setOriginCenter(getYellowStar2());
        ActorUtils.setOriginCenter(getYellowStar3());
      }

    public void setGrayStar1(final ManagedWidget grayStar1) { this.grayStar1 = grayStar1; }

    public void setGrayAnim1(final ActorTimeline grayAnim1) { this.grayAnim1 = grayAnim1; }

    public void setGrayStar2(final ManagedWidget grayStar2) { this.grayStar2 = grayStar2; }

    public void setGrayAnim2(final ActorTimeline grayAnim2) { this.grayAnim2 = grayAnim2; }

    public void setGrayStar3(final ManagedWidget grayStar3) { this.grayStar3 = grayStar3; }

    public void setGrayAnim3(final ActorTimeline grayAnim3) { this.grayAnim3 = grayAnim3; }

    public void setStarCount(final int starCount) { this.starCount = starCount; }

    public void setYellowStar1(final ManagedWidget yellowStar1) { this.yellowStar1 = yellowStar1; }

    public void setYellowAnim1(final ActorTimeline yellowAnim1) { this.yellowAnim1 = yellowAnim1; }

    public void setYellowAnim2(final ActorTimeline yellowAnim2) { this.yellowAnim2 = yellowAnim2; }

    public void setYellowStar2(final ManagedWidget yellowStar2) { this.yellowStar2 = yellowStar2; }

    /**
     * Shows the gray stars and starts revealing the given number of stars.
     */
    public void showStars(final int starCount)
      {
        setStarCount(starCount);

        // Every call resets all three slots to gray, so the stars can be shown again after an
        // earlier reveal.
        getGrayStar1().setVisible(true);
        getGrayStar2().setVisible(true);
        getGrayStar3().setVisible(true);

        getYellowStar1().setVisible(false);
        getYellowStar2().setVisible(false);
        getYellowStar3().setVisible(false);

        // SCALE is restored on all six timelines, including those this run will not start.
        getGrayAnim1().restore(new ActorProperty[] {ActorProperty.SCALE});
        getGrayAnim2().restore(new ActorProperty[] {ActorProperty.SCALE});
        getGrayAnim3().restore(new ActorProperty[] {ActorProperty.SCALE});

        getYellowAnim1().restore(new ActorProperty[] {ActorProperty.SCALE});
        getYellowAnim2().restore(new ActorProperty[] {ActorProperty.SCALE});
        getYellowAnim3().restore(new ActorProperty[] {ActorProperty.SCALE});

        // Only the first gray timeline is started here, and the steps start the later ones. With
        // starCount 0 nothing runs and the three gray stars simply stay shown.
        if(getStarCount()>0)
          {
            getGrayAnim1().start();
          }
      }

    public void setYellowStar3(final ManagedWidget yellowStar3) { this.yellowStar3 = yellowStar3; }

    public void setYellowAnim3(final ActorTimeline yellowAnim3) { this.yellowAnim3 = yellowAnim3; }

  }
