package app.scene.timeline;

import com.badlogic.gdx.scenes.scene2d.b_2;

/**
 * Actor properties that can be copied from the saved copy back onto the live actor.
 */
public enum ActorProperty {
    NAME,
    TOUCHABLE,
    VISIBLE,
    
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
     * Composite entries set both fields of a pair in one call.
     */
    POSITION, SIZE, ORIGIN, SCALE;
    
    /**
     * Copies one property from actorSrc onto actor. Composite values copy two fields at once. The
     * default branch leaves the actor unchanged.
     */
    public static void copyProperty(b_2 actor,b_2 actorSrc,ActorProperty actorProperty){
        switch (actorProperty) {
            case NAME:
                actor.a(actorSrc.A());
                break;
            case TOUCHABLE:
                actor.a(actorSrc.i());
                break;
            case VISIBLE:
                actor.a(actorSrc.j());
                break;
            case X:
                actor.b(actorSrc.l());
                break;
            case Y:
                actor.c(actorSrc.m());
                break;
            case WIDTH:
                actor.d(actorSrc.n());
                break;
            case HEIGHT:
                actor.e(actorSrc.o());
                break;
            case ORIGIN_X:
                actor.f(actorSrc.u());
                break;
            case ORIGIN_Y:
                actor.g(actorSrc.v());
                break;
            case SCALE_X:
                actor.h(actorSrc.w());
                break;
            case SCALE_Y:
                actor.i(actorSrc.x());
                break;
            case ROTATION:
                actor.j(actorSrc.y());
                break;
            case COLOR:
                actor.a(actorSrc.z());
                break;
            case USER_OBJECT:
                actor.a(actorSrc.k());	
                break;
            case POSITION:
                actor.a(actorSrc.l(),actorSrc.m());
                break;
            case SIZE:
                actor.c(actorSrc.n(),actorSrc.o());
                break;
            case ORIGIN:
                actor.d(actorSrc.u(),actorSrc.v());
                break;
            case SCALE:
                actor.e(actorSrc.w(),actorSrc.x());
                break;
            default:
                break;
        }
        
    }
    
}
