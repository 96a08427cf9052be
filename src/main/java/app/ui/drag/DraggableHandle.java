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

/**
 * Button that tweens its own size between a rest size and that size plus an offset, on press,
 * release and pointer enter or leave, keeping its centre fixed while it grows or shrinks.
 */
public class DraggableHandle extends StyledButton {

    private MoveInterpolatedAction handle;

    private Vector2 position;
    private Vector2 anchor;
    private float offsetX;
    private float offsetY;

    private boolean touched;
    private boolean pressed;
    private boolean released;

    private boolean movingLeft;
    private boolean movingDown;
    private boolean movingRight;
    private boolean movingUp;

    private boolean clampX;
    private boolean clampY;

    private boolean hovering;

    private Rectangle bounds;
    private Vector2 grabOffset;


    public DraggableHandle(Skin skin, String skinName, float offsetX, float offsetY, float fdur, Interpolation func) {
        super(skin, skinName);

        init(offsetX, offsetY, fdur, func);
    }

    @Override
    public void act(float delta) {
        // The centre is captured before the action runs, so each resize this frame is laid out
        // around the centre the button had at the start of the frame.
        getAnchor().set(ActorUtils.centerXOf(this), ActorUtils.centerYOf(this));
        super.act(delta);

        // Bounds are rebuilt every frame around the current centre at rest size, so hover testing
        // ignores how far the button has grown.
        getBounds().set(AlignUtils.insetX(getAnchor().x, getPosition().x), AlignUtils.insetY(getAnchor().y, getPosition().y), getPosition().x, getPosition().y);

        // Fresh pointer position for this frame; the hover branches below test it against the
        // rest-size bounds.
        getGrabOffset().set(EdgeUtils.screenPosition(getStage().getViewport()));


        // Press wins over every other branch; only one branch runs per frame, so a release noted
        // in the same frame waits for the next frame.
        if(isJustPressed()) {
            setPressed(false);
            setReleased(false);
            setMovingLeft(true);
            setMovingDown(false);
            setMovingRight(false);
            setMovingUp(false);
            // The running tween is removed and restarted before it gets a new target, so no two
            // size tweens ever run on the button together.
            removeAction(getHandle());
            getHandle().restart();
            getHandle().setEnd(getPosition().x + getOffsetX(), getPosition().y + getOffsetY());
            addAction(getHandle());
        }

        else if(isReleased()) {
            setPressed(false);
            setReleased(false);
            setMovingLeft(false);
            setMovingDown(true);
            setMovingRight(false);
            setMovingUp(false);
            removeAction(getHandle());
            getHandle().restart();
            getHandle().setEnd(getPosition().x, getPosition().y);
            addAction(getHandle());
        }
        else if(getBounds().contains(getGrabOffset()) && isTouched() && !isMovingLeft() && !isMovingDown() && isHovering()) {
            setPressed(false);
            setReleased(false);
            setMovingLeft(false);
            setMovingDown(false);
            setMovingRight(true);
            setMovingUp(false);
            removeAction(getHandle());
            getHandle().restart();
            getHandle().setEnd(getPosition().x + getOffsetX(), getPosition().y + getOffsetY());
            addAction(getHandle());
            // The hover flag is cleared here and set in the branch below, so each edge fires once
            // instead of restarting the tween every frame.
            setHovering(false);
        }
        else if(!getBounds().contains(getGrabOffset()) && isTouched() && !isMovingLeft() && !isMovingDown() && !isHovering()) {
            setPressed(false);
            setReleased(false);
            setMovingLeft(false);
            setMovingDown(false);
            setMovingRight(false);
            setMovingUp(true);
            removeAction(getHandle());
            getHandle().restart();
            getHandle().setEnd(getPosition().x, getPosition().y);
            addAction(getHandle());
            setHovering(true);
        }

        // While the tween runs its size changes each frame, so the position is re-inset from the
        // saved centre each time to keep the button centred.
        if (isMovingLeft()) {
            setClampX(false);
            setClampY(false);

            if (getHandle().isComplete()) {
                setClampX(true);
                setMovingLeft(false);
                // The finished tween is reset and removed so the next branch above can add it
                // again from a clean start.
                getHandle().restart();
                removeAction(getHandle());
            }

            // The position is set after the completion check, so the final frame is centred too.
            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

        if (isMovingDown()) {
            setClampX(false);
            setClampY(false);

            if (getHandle().isComplete()) {
                setClampY(true);
                setMovingDown(false);
                getHandle().restart();
                removeAction(getHandle());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

        if (isMovingRight()) {
            setClampX(false);
            setClampY(false);

            if (getHandle().isComplete()) {
                setClampX(true);
                setMovingRight(false);
                getHandle().restart();
                removeAction(getHandle());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

        if (isMovingUp()) {
            setClampX(false);
            setClampY(false);

            if (getHandle().isComplete()) {
                setClampY(true);
                setMovingUp(false);
                getHandle().restart();
                removeAction(getHandle());
            }

            setPosition(AlignUtils.insetX(getAnchor().x, getWidth()), AlignUtils.insetY(getAnchor().y, getHeight()));
        }

    }

    /**
     * Rest size and centre are read from the actor now, so the button's size must be set before
     * this runs or the rest size is wrong.
     */
    public void init(float offsetX, float offsetY, float fdur, Interpolation func) {
        setPosition(new Vector2(ActorUtils.sizeOf(this)));
        setAnchor(new Vector2(ActorUtils.centerPoint(this)));

        setOffsetX(offsetX);
        setOffsetY(offsetY);
        // The tween begins aimed at the grown size; every branch above sets its target again
        // before it is added.
        setHandle(new MoveInterpolatedAction(getPosition().x + getOffsetX(), getPosition().y + getOffsetY(), fdur, false, func));


        setTouched(false);
        setPressed(false);
        setReleased(false);

        setMovingLeft(false);
        setMovingDown(false);
        setMovingRight(false);
        setMovingUp(false);

        setClampX(false);
        // Starts with only Y clamped; each completed tween sets the clamp for the axis of the move
        // that just finished.
        setClampY(true);

        setHovering(false);

        setBounds(new Rectangle(AlignUtils.insetX(getAnchor().x, getPosition().x), AlignUtils.insetY(getAnchor().y, getPosition().y), getPosition().x, getPosition().y));
        setGrabOffset(new Vector2());

        // Touch input reaches the button only through this listener, which sets the touched,
        // pressed and released flags read each frame.
        addListener(new DragListener(this));
    }

    public void setHandle(MoveInterpolatedAction action) {
        this.handle = action;
    }

    public Vector2 getPosition() {
        return position;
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

    public MoveInterpolatedAction getHandle() {
        return handle;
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

    public boolean isMovingLeft() {
        return movingLeft;
    }

    public boolean isMovingDown() {
        return movingDown;
    }

    public boolean isMovingRight() {
        return movingRight;
    }

    public boolean isMovingUp() {
        return movingUp;
    }

    public boolean isHovering() {
        return hovering;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Vector2 getGrabOffset() {
        return grabOffset;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }
    public void setPosition(Vector2 position) {
        this.position = position;
    }
    public void setAnchor(Vector2 anchor) {
        this.anchor = anchor;
    }
    public void setGrabOffset(Vector2 grabOffset) {
        this.grabOffset = grabOffset;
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
    public void setMovingLeft(boolean movingLeft) {
        this.movingLeft = movingLeft;
    }
    public void setMovingDown(boolean movingDown) {
        this.movingDown = movingDown;
    }
    public void setMovingRight(boolean movingRight) {
        this.movingRight = movingRight;
    }
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }
    public void setMovingUp(boolean movingUp) {
        this.movingUp = movingUp;
    }
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
    public void setClampX(boolean clampX) {
        this.clampX = clampX;
    }
    public void setClampY(boolean clampY) {
        this.clampY = clampY;
    }
    public void setHovering(boolean hovering) {
        this.hovering = hovering;
    }
}
