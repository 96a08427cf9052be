/*
 * A styled button that tweens its own size around a fixed centre: it grows by a set offset on
 * press and returns to its starting size on release. DragListener sets one-frame touch flags, and
 * act reads them each frame, starts at most one transition and re-centres the button while the
 * shared size tween runs. While the touch is held, moving the pointer out of the rest-size bounds
 * shrinks the button and moving it back grows it. init must run before act, as the constructor
 * ensures, because act uses the objects it creates.
 */
package app.ui.drag;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.actions.MoveInterpolatedAction;
import app.core.bounds.EdgeUtils;
import app.geom.align.AlignUtils;
import app.ui.actor.ActorUtils;
import app.ui.actor.button.StyledButton;

public class DraggableHandle extends StyledButton {

    /**
     * One tween serves every transition: each transition removes it, restarts it and sets a new
     * end before adding it back.
     */
    private MoveInterpolatedAction sizeTween;

    /**
     * restSize is the size captured in init and not updated afterwards; anchor is the centre the
     * button is held on while its size changes.
     */
    private Vector2 restSize;
    private Vector2 anchor;
    private float offsetX;
    private float offsetY;

    /**
     * pressed and released are one-frame events set by DragListener and cleared by act; touched
     * stays true while the touch is held.
     */
    private boolean touched;
    private boolean pressed;
    private boolean released;

    /**
     * These flags say which tween phase is running; each transition sets exactly one of them, and
     * that one is cleared when its tween completes.
     */
    private boolean growingOnPress;
    private boolean shrinkingOnRelease;
    private boolean growingOnEnter;
    private boolean shrinkingOnExit;

    private boolean grown;
    private boolean atRest;

    private boolean pointerOutside;

    /**
     * bounds is a rest-size rectangle around the anchor used for the enter and exit test; it does
     * not grow with the button, so a pointer over the grown margin counts as outside.
     */
    private Rectangle bounds;
    private Vector2 pointerPosition;


    public DraggableHandle(Skin skin, String styleName, float offsetX, float offsetY, float duration, Interpolation interpolation) {
        super(skin, styleName);

        init(offsetX, offsetY, duration, interpolation);
    }

    @Override
    public void act(float delta) {
        // The centre is read before super.act runs the tween, so any size change made this frame
        // is re-centred on the point the button had before it.
        getAnchor().set(ActorUtils.centerXOf(this), ActorUtils.centerYOf(this));
        super.act(delta);

        getBounds().set(AlignUtils.insetX(getAnchor().x, getRestSize().x), AlignUtils.insetY(getAnchor().y, getRestSize().y), getRestSize().x, getRestSize().y);

        // getStage is dereferenced here, so act relies on the button being on a stage; the pointer
        // position comes from EdgeUtils.screenPosition for the stage viewport.
        getPointerPosition().set(EdgeUtils.screenPosition(getStage().getViewport()));


        // Branches are checked in this order. If a press and a release both arrive before one act
        // call, this branch runs and also clears released, so only the grow starts.
        if(isJustPressed()) {
            setPressed(false);
            setReleased(false);
            setGrowingOnPress(true);
            setShrinkingOnRelease(false);
            setGrowingOnEnter(false);
            setShrinkingOnExit(false);
            removeAction(getSizeTween());
            getSizeTween().restart();
            // Example: with a rest size of 40 by 40 and offsets of 8 and 8, the tween's end
            // becomes 48 by 48.
            getSizeTween().setEnd(getRestSize().x + getOffsetX(), getRestSize().y + getOffsetY());
            addAction(getSizeTween());
        }

        else if(isReleased()) {
            setPressed(false);
            setReleased(false);
            setGrowingOnPress(false);
            setShrinkingOnRelease(true);
            setGrowingOnEnter(false);
            setShrinkingOnExit(false);
            removeAction(getSizeTween());
            getSizeTween().restart();
            getSizeTween().setEnd(getRestSize().x, getRestSize().y);
            addAction(getSizeTween());
        }
        else if(getBounds().contains(getPointerPosition()) && isTouched() && !isGrowingOnPress() && !isShrinkingOnRelease() && isPointerOutside()) {
            setPressed(false);
            setReleased(false);
            setGrowingOnPress(false);
            setShrinkingOnRelease(false);
            setGrowingOnEnter(true);
            setShrinkingOnExit(false);
            removeAction(getSizeTween());
            getSizeTween().restart();
            getSizeTween().setEnd(getRestSize().x + getOffsetX(), getRestSize().y + getOffsetY());
            addAction(getSizeTween());
            // The outside flag is cleared here and set in the branch below, so each edge fires once
            // instead of restarting the tween every frame.
            setPointerOutside(false);
        }
        else if(!getBounds().contains(getPointerPosition()) && isTouched() && !isGrowingOnPress() && !isShrinkingOnRelease() && !isPointerOutside()) {
            setPressed(false);
            setReleased(false);
            setGrowingOnPress(false);
            setShrinkingOnRelease(false);
            setGrowingOnEnter(false);
            setShrinkingOnExit(true);
            removeAction(getSizeTween());
            getSizeTween().restart();
            getSizeTween().setEnd(getRestSize().x, getRestSize().y);
            addAction(getSizeTween());
            setPointerOutside(true);
        }

        // Each phase block follows one pattern: once the tween reports complete it records grown
        // or atRest, clears its phase flag and removes the tween, which lets enter and exit checks
        // run again. Re-centring uses the current width and height around the anchor.
        if (isGrowingOnPress()) {
            setGrown(false);
            setAtRest(false);

            if (getSizeTween().isComplete()) {
                setGrown(true);
                setGrowingOnPress(false);
                getSizeTween().restart();
                removeAction(getSizeTween());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

        if (isShrinkingOnRelease()) {
            setGrown(false);
            setAtRest(false);

            if (getSizeTween().isComplete()) {
                setAtRest(true);
                setShrinkingOnRelease(false);
                getSizeTween().restart();
                removeAction(getSizeTween());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

        if (isGrowingOnEnter()) {
            setGrown(false);
            setAtRest(false);

            if (getSizeTween().isComplete()) {
                setGrown(true);
                setGrowingOnEnter(false);
                getSizeTween().restart();
                removeAction(getSizeTween());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

        if (isShrinkingOnExit()) {
            setGrown(false);
            setAtRest(false);

            if (getSizeTween().isComplete()) {
                setAtRest(true);
                setShrinkingOnExit(false);
                getSizeTween().restart();
                removeAction(getSizeTween());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

    }

    public void init(float offsetX, float offsetY, float duration, Interpolation interpolation) {
        // These are copies taken right after the StyledButton constructor, so they hold the
        // button's size and centre at that point.
        setRestSize(new Vector2(ActorUtils.sizeOf(this)));
        setAnchor(new Vector2(ActorUtils.centerPoint(this)));

        setOffsetX(offsetX);
        setOffsetY(offsetY);
        setSizeTween(new MoveInterpolatedAction(getRestSize().x + getOffsetX(), getRestSize().y + getOffsetY(), duration, false, interpolation));


        setTouched(false);
        setPressed(false);
        setReleased(false);

        setGrowingOnPress(false);
        setShrinkingOnRelease(false);
        setGrowingOnEnter(false);
        setShrinkingOnExit(false);

        setGrown(false);
        // Starts at rest; each completed tween sets grown or atRest for the size it reached.
        setAtRest(true);

        setPointerOutside(false);

        setBounds(new Rectangle(AlignUtils.insetX(getAnchor().x, getRestSize().x), AlignUtils.insetY(getAnchor().y, getRestSize().y), getRestSize().x, getRestSize().y));
        setPointerPosition(new Vector2());

        addListener(new DragListener(this));
    }

    public void setSizeTween(MoveInterpolatedAction action) {
        this.sizeTween = action;
    }

    public Vector2 getRestSize() {
        return restSize;
    }

    public Vector2 getAnchor() {
        return anchor;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public MoveInterpolatedAction getSizeTween() {
        return sizeTween;
    }

    public boolean isTouched() {
        return touched;
    }

    public boolean isJustPressed() {
        return pressed;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isGrowingOnPress() {
        return growingOnPress;
    }

    public boolean isShrinkingOnRelease() {
        return shrinkingOnRelease;
    }

    public boolean isGrowingOnEnter() {
        return growingOnEnter;
    }

    public boolean isShrinkingOnExit() {
        return shrinkingOnExit;
    }

    public boolean isPointerOutside() {
        return pointerOutside;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Vector2 getPointerPosition() {
        return pointerPosition;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }
    public void setRestSize(Vector2 restSize) {
        this.restSize = restSize;
    }
    public void setAnchor(Vector2 anchor) {
        this.anchor = anchor;
    }
    public void setPointerPosition(Vector2 pointerPosition) {
        this.pointerPosition = pointerPosition;
    }
    public void setTouched(boolean touched) {
        this.touched = touched;
    }
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
    public void setReleased(boolean released) {
        this.released = released;
    }
    public void setGrowingOnPress(boolean growingOnPress) {
        this.growingOnPress = growingOnPress;
    }
    public void setShrinkingOnRelease(boolean shrinkingOnRelease) {
        this.shrinkingOnRelease = shrinkingOnRelease;
    }
    public void setGrowingOnEnter(boolean growingOnEnter) {
        this.growingOnEnter = growingOnEnter;
    }
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }
    public void setShrinkingOnExit(boolean shrinkingOnExit) {
        this.shrinkingOnExit = shrinkingOnExit;
    }
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
    public void setGrown(boolean grown) {
        this.grown = grown;
    }
    public void setAtRest(boolean atRest) {
        this.atRest = atRest;
    }
    public void setPointerOutside(boolean pointerOutside) {
        this.pointerOutside = pointerOutside;
    }
}
