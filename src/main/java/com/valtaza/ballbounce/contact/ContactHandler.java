/*
 * Routes Box2D contact events to game objects by the bitwise OR of both fixtures' category bits.
 * Both callbacks store the two fixtures and the combined type in fields, then switch on the type.
 * In every case except 8, PortalLinker.findByCategory with category 1 picks the fixture unwrapped
 * as the Ball, and getOther gives its partner. Tags read through TaggedValue then choose which
 * Ball, Ring, DirectionalBody, PhysicsBody or MobileThorn method runs. endContact mirrors the type
 * 3 and type 5 branches of beginContact, so calls started at contact start are matched when the
 * contact ends.
 */
package com.valtaza.ballbounce.contact;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.valtaza.ballbounce.ball.Ball;
import com.valtaza.ballbounce.ball2.DirectionalBody;
import com.valtaza.ballbounce.game.entity.collectible.Ring;
import com.valtaza.ballbounce.bodies.ball.PhysicsBody;
import com.valtaza.ballbounce.collision.ContactFilter;
import com.valtaza.ballbounce.entity.MobileThorn;
import app.body.TaggedValue;

import app.lib.physics.box2d.motion.PortalLinker;

public class ContactHandler implements ContactListener
{
    /**
     * Set at the start of each callback from the Contact and read only within that same call, so
     * these fields carry no state from one contact to the next. Afterwards they still refer to the
     * last callback's fixtures.
     */
    private Fixture fixtureA;
    private Fixture fixtureB;
    /**
     * OR of both category bits, for example categories 1 and 4 give 5. Equal categories collapse,
     * so two category-1 fixtures give 1, which matches no case.
     */
    private int type;

    public Fixture getFixtureA()
    {
        return this.fixtureA;
    }

    /**
     * Each callback recomputes the type before switching, so a value set here is seen only by
     * getType until the next contact event.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public void beginContact(Contact contact)
    {
        this.setFixtureA(contact.getFixtureA());
        this.setFixtureB(contact.getFixtureB());
        // Combined category bits of both fixtures
        this.setType(this.getFixtureA().getFilterData().categoryBits | this.getFixtureB().getFilterData().categoryBits);

        // There is no default branch, so any combination not listed, such as 1 or 6, is ignored.
        switch (this.getType())
        {
            case 3:
                // Tag 2 and tag 3 on the ball fixture pick the bottom or top contact
                // counters. The matching calls in the second callback must stay symmetric with
                // these, or the counters drift.
                Fixture playerA = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyA = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerA);

                // The bottom and top counters change only when shouldCollide accepts the partner.
                // endContact applies the same test, so each pair stays balanced only while that
                // test answers the same at both events.
                if (ContactFilter.shouldCollide(enemyA))
                {
                    if (TaggedValue.hasTag(playerA.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginBottomContact();
                    }
                    else if (TaggedValue.hasTag(playerA.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginTopContact();
                    }
                }

                // A surface tag on the other fixture (7 or 8) takes priority. The water checks
                // for tag 5 only run when neither surface tag is present.
                if (TaggedValue.hasTag(enemyA.getUserData(), 7))
                {
                    // Tags 2 and 3 reach the same call here. A ball fixture with neither tag
                    // causes no slope call.
                    if (TaggedValue.hasTag(playerA.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginSlopeContact();
                    }
                    else if (TaggedValue.hasTag(playerA.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginSlopeContact();
                    }
                }
                else if (TaggedValue.hasTag(enemyA.getUserData(), 8))
                {
                    if (TaggedValue.hasTag(playerA.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginBouncyWallContact();
                    }
                    else if (TaggedValue.hasTag(playerA.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginBouncyWallContact();
                    }
                }
                else if (TaggedValue.hasTag(playerA.getUserData(), 5))
                {
                    // Here tag 5 is read from the ball fixture. The partner's tag 9 or 10 then
                    // chooses between the water call and the water-limit call.
                    if (TaggedValue.hasTag(enemyA.getUserData(), 9))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginWaterContact();
                    }
                    else if (TaggedValue.hasTag(enemyA.getUserData(), 10))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).beginWaterLimitContact();
                    }
                }

                break;

            case 5:
                // Case 5 is categories 1 and 4. The partner's user data may be a tagged Ring or a
                // raw DirectionalBody.
                Fixture playerB = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyB = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerB);

                if (ContactFilter.shouldCollide(enemyB))
                {
                    if (TaggedValue.hasTag(playerB.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerB.getUserData(), Ball.class).beginBottomContact();
                    }
                    else if (TaggedValue.hasTag(playerB.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerB.getUserData(), Ball.class).beginTopContact();
                    }
                }

                // A ball fixture tagged 4 only reacts to rings (tag 12). Every other fixture
                // gets the generic DirectionalBody collision.
                if (TaggedValue.hasTag(playerB.getUserData(), 4))
                {
                    if (TaggedValue.hasTag(enemyB.getUserData(), 12))
                    {
                        // Both objects are read through TaggedValue.unwrap: the Ring from the
                        // partner and the Ball from the ball fixture.
                        TaggedValue.unwrap(enemyB.getUserData(), Ring.class).collide(TaggedValue.unwrap(playerB.getUserData(), Ball.class));
                    }
                }
                else if (enemyB.getUserData() instanceof DirectionalBody)
                {
                    ((DirectionalBody) enemyB.getUserData()).collide(TaggedValue.unwrap(playerB.getUserData(), Ball.class));
                }

                break;

            case 17:
                // Case 17 is categories 1 and 16. The partner's user data is cast straight to
                // PhysicsBody with no tag or type check, so every category-16 fixture that meets a
                // category-1 fixture must hold a PhysicsBody.
                Fixture playerC = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyC = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerC);

                ((PhysicsBody) enemyC.getUserData()).collide(TaggedValue.unwrap(playerC.getUserData(), Ball.class));
                break;

            case 8:
                // Case 8 has no category-1 fixture. Box2D does not fix which fixture is A, so both
                // arrangements of tag 14 and tag 15 are tested, and the tag-14 side is set moving.
                Fixture outer = this.getFixtureA();
                Fixture inner = this.getFixtureB();

                if (TaggedValue.hasTag(outer.getUserData(), 14) && TaggedValue.hasTag(inner.getUserData(), 15))
                {
                    TaggedValue.unwrap(outer.getUserData(), MobileThorn.class).setMoving(true);
                }
                else if (TaggedValue.hasTag(inner.getUserData(), 14) && TaggedValue.hasTag(outer.getUserData(), 15))
                {
                    TaggedValue.unwrap(inner.getUserData(), MobileThorn.class).setMoving(true);
                }

                break;

            case 9:
                // Case 9 is categories 1 and 8.
                Fixture playerD = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyD = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerD);

                // Tag 13 and tag 14 both set the ball's kill flag. Tag 14 also marks the moving
                // thorn in case 8.
                if (TaggedValue.hasTag(enemyD.getUserData(), 13))
                {
                    // This listener only ever sets the flag to true. endContact has no case 9, so
                    // leaving the thorn does not clear the flag.
                    TaggedValue.unwrap(playerD.getUserData(), Ball.class).setThornTouched(true);

                }
                else if (TaggedValue.hasTag(enemyD.getUserData(), 14))
                {
                    TaggedValue.unwrap(playerD.getUserData(), Ball.class).setThornTouched(true);
                }

                break;
        }
    }

    /**
     * Left empty, so every contact gets Box2D's default solving with no per-step changes.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) { }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) { }

    public void setFixtureA(Fixture fixtureA)
    {
        this.fixtureA = fixtureA;
    }

    public Fixture getFixtureB()
    {
        return this.fixtureB;
    }

    @Override
    public void endContact(Contact contact)
    {
        // Recomputes the type the same way as beginContact, from the ending contact's fixtures.
        // Only types 3 and 5 have end handling.
        this.setFixtureA(contact.getFixtureA());
        this.setFixtureB(contact.getFixtureB());
        // Combined category bits of both fixtures
        this.setType(this.getFixtureA().getFilterData().categoryBits | this.getFixtureB().getFilterData().categoryBits);

        // Types 8, 9 and 17 fall through with no effect when their contacts end.
        switch (this.getType())
        {
            case 3:
                Fixture playerA = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyA = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerA);

                // This is the same gate as the contact-start path, so each begin call made there
                // gets its matching end call.
                if (ContactFilter.shouldCollide(enemyA))
                {
                    if (TaggedValue.hasTag(playerA.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endBottomContact();
                    }
                    else if (TaggedValue.hasTag(playerA.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endTopContact();
                    }
                }

                // The priority matches contact start: tag 7, then tag 8, then the water tags. Each
                // end call therefore pairs with the begin call chosen earlier for the same tags.
                if (TaggedValue.hasTag(enemyA.getUserData(), 7))
                {
                    if (TaggedValue.hasTag(playerA.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endSlopeContact();
                    }
                    else if (TaggedValue.hasTag(playerA.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endSlopeContact();
                    }
                }
                else if (TaggedValue.hasTag(enemyA.getUserData(), 8))
                {
                    if (TaggedValue.hasTag(playerA.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endBouncyWallContact();
                    }
                    else if (TaggedValue.hasTag(playerA.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endBouncyWallContact();
                    }
                }
                else if (TaggedValue.hasTag(playerA.getUserData(), 5))
                {
                    if (TaggedValue.hasTag(enemyA.getUserData(), 9))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endWaterContact();
                    }
                    else if (TaggedValue.hasTag(enemyA.getUserData(), 10))
                    {
                        TaggedValue.unwrap(playerA.getUserData(), Ball.class).endWaterLimitContact();
                    }
                }

                break;

            case 5:
                Fixture playerD = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyD = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerD);

                if (ContactFilter.shouldCollide(enemyD))
                {
                    if (TaggedValue.hasTag(playerD.getUserData(), 2))
                    {
                        TaggedValue.unwrap(playerD.getUserData(), Ball.class).endBottomContact();
                    }
                    else if (TaggedValue.hasTag(playerD.getUserData(), 3))
                    {
                        TaggedValue.unwrap(playerD.getUserData(), Ball.class).endTopContact();
                    }
                }

                // Any DirectionalBody the ball leaves is revived, whatever tag the ball fixture
                // carries. This differs from the contact-start path, which routes tag-4 ball
                // fixtures only to rings.
                if (enemyD.getUserData() instanceof DirectionalBody)
                {
                    ((DirectionalBody) enemyD.getUserData()).revive();
                }

                break;
        }
    }

    public void setFixtureB(Fixture fixtureB)
    {
        this.fixtureB = fixtureB;
    }

    /**
     * Returns the combined category bits from the most recent callback, or the last value passed
     * to setType.
     */
    public int getType()
    {
        return this.type;
    }
}
