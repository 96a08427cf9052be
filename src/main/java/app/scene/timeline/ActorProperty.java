/*
 * Lists actor properties and copies one chosen property from a source actor onto a target actor;
 * ActorTimeline.restore calls it with its saved snapshot as the source.
 */
package app.scene.timeline;

import com.badlogic.gdx.scenes.scene2d.Actor;

public enum ActorProperty {
    NAME,
    TOUCHABLE,
    VISIBLE,
    
    /**
     * X through ROTATION each map one to one onto the matching getter and setter.
     */
    X,
    Y,
    WIDTH,
    HEIGHT,
    ORIGIN_X,
    ORIGIN_Y,
    SCALE_X,
    SCALE_Y,
    ROTATION,
    COLOR, 
    USER_OBJECT,
    /**
     * Each of these four copies a pair in one setter call, so POSITION does the work of X plus Y
     * and SIZE that of WIDTH plus HEIGHT.
     */
    POSITION, SIZE, ORIGIN, SCALE;
    
    /**
     * Reads only from actorSrc and writes only to actor; both must be non-null for every constant.
     */
    public static void copyProperty(Actor actor,Actor actorSrc,ActorProperty actorProperty){
        switch (actorProperty) {
            case NAME:
                actor.setName(actorSrc.getName());
                break;
            case TOUCHABLE:
                actor.setTouchable(actorSrc.getTouchable());
                break;
            case VISIBLE:
                actor.setVisible(actorSrc.isVisible());
                break;
            case X:
                actor.setX(actorSrc.getX());
                break;
            case Y:
                actor.setY(actorSrc.getY());
                break;
            case WIDTH:
                actor.setWidth(actorSrc.getWidth());
                break;
            case HEIGHT:
                actor.setHeight(actorSrc.getHeight());
                break;
            case ORIGIN_X:
                actor.setOriginX(actorSrc.getOriginX());
                break;
            case ORIGIN_Y:
                actor.setOriginY(actorSrc.getOriginY());
                break;
            case SCALE_X:
                actor.setScaleX(actorSrc.getScaleX());
                break;
            case SCALE_Y:
                actor.setScaleY(actorSrc.getScaleY());
                break;
            case ROTATION:
                actor.setRotation(actorSrc.getRotation());
                break;
            case COLOR:
                actor.setColor(actorSrc.getColor());
                break;
            case USER_OBJECT:
                actor.setUserObject(actorSrc.getUserObject());	
                break;
            case POSITION:
                actor.setPosition(actorSrc.getX(),actorSrc.getY());
                break;
            case SIZE:
                actor.setSize(actorSrc.getWidth(),actorSrc.getHeight());
                break;
            case ORIGIN:
                actor.setOrigin(actorSrc.getOriginX(),actorSrc.getOriginY());
                break;
            case SCALE:
                actor.setScale(actorSrc.getScaleX(),actorSrc.getScaleY());
                break;
            // Every constant has its own case above, so this is not reached; a null actorProperty
            // throws NullPointerException at the switch instead.
            default:
                break;
        }
        
    }
    
}
