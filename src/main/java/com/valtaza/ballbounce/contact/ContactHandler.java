package com.valtaza.ballbounce.contact;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.e_2;
import com.badlogic.gdx.physics.box2d.f;
import com.badlogic.gdx.physics.box2d.k;
import com.valtaza.ballbounce.game.bodies.ball.Ball;
import com.valtaza.ballbounce.ball2.DirectionalBody;
import com.valtaza.ballbounce.game.bodies.tile.TimedTile;
import com.valtaza.ballbounce.bodies.ball.PhysicsBody;
import com.valtaza.ballbounce.collision.ContactFilter;
import com.valtaza.ballbounce.entity.MobileThorn;
import app.body.TaggedValue;

import app.kit.physics.body.fixture.PortalLinker;

/**
 * Dispatches physics contacts by OR-ing the category bits of the two fixtures. For example, bits 1
 * and 2 give case 3, 1 and 4 give case 5, 1 and 8 give case 9, and 1 and 16 give case 17. Every
 * case except 8 treats the fixture with category 1 as the ball side.
 */
public class ContactHandler implements f
{
    private Fixture fixtureA;
    private Fixture fixtureB;
    /**
     * Holds the combined category of the most recent contact. This field, and both fixture fields,
     * are overwritten on every callback, so they are only meaningful during a single call.
     */
    private int type;

    public Fixture getFixtureA()
    {
        return this.fixtureA;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public void a(Contact contact)
    {
        this.setFixtureA(contact.b());
        this.setFixtureB(contact.c());
        // Combined category bits of both fixtures
        this.setType(this.getFixtureA().c().a | this.getFixtureB().c().a);

        switch (this.getType())
        {
            case 3:
                // Tag 2 and tag 3 on the ball fixture pick the primary or secondary sensor
                // counters. The matching calls in the second callback must stay symmetric with
                // these, or the counters drift.
                Fixture playerA = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyA = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerA);

                if (ContactFilter.shouldCollide(enemyA))
                {
                    if (TaggedValue.hasTag(playerA.e(), 2))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginPrimarySensorContact();
                    }
                    else if (TaggedValue.hasTag(playerA.e(), 3))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginSecondarySensorContact();
                    }
                }

                // A surface tag on the other fixture (7 or 8) takes priority. The trigger checks
                // for tag 5 only run when neither surface tag is present.
                if (TaggedValue.hasTag(enemyA.e(), 7))
                {
                    if (TaggedValue.hasTag(playerA.e(), 2))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginFirstSurfaceContact();
                    }
                    else if (TaggedValue.hasTag(playerA.e(), 3))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginFirstSurfaceContact();
                    }
                }
                else if (TaggedValue.hasTag(enemyA.e(), 8))
                {
                    if (TaggedValue.hasTag(playerA.e(), 2))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginSecondSurfaceContact();
                    }
                    else if (TaggedValue.hasTag(playerA.e(), 3))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginSecondSurfaceContact();
                    }
                }
                else if (TaggedValue.hasTag(playerA.e(), 5))
                {
                    if (TaggedValue.hasTag(enemyA.e(), 9))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginFirstTriggerContact();
                    }
                    else if (TaggedValue.hasTag(enemyA.e(), 10))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).beginSecondTriggerContact();
                    }
                }

                break;

            case 5:
                Fixture playerB = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyB = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerB);

                if (ContactFilter.shouldCollide(enemyB))
                {
                    if (TaggedValue.hasTag(playerB.e(), 2))
                    {
                        TaggedValue.unwrap(playerB.e(), Ball.class).beginPrimarySensorContact();
                    }
                    else if (TaggedValue.hasTag(playerB.e(), 3))
                    {
                        TaggedValue.unwrap(playerB.e(), Ball.class).beginSecondarySensorContact();
                    }
                }

                // A ball fixture tagged 4 only reacts to timed tiles (tag 12). Every other fixture
                // gets the generic DirectionalBody collision.
                if (TaggedValue.hasTag(playerB.e(), 4))
                {
                    if (TaggedValue.hasTag(enemyB.e(), 12))
                    {
                        TaggedValue.unwrap(enemyB.e(), TimedTile.class).collide(TaggedValue.unwrap(playerB.e(), Ball.class));
                    }
                }
                else if (enemyB.e() instanceof DirectionalBody)
                {
                    ((DirectionalBody) enemyB.e()).collide(TaggedValue.unwrap(playerB.e(), Ball.class));
                }

                break;

            case 17:
                Fixture portalC = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyC = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), portalC);

                ((PhysicsBody) enemyC.e()).collide(TaggedValue.unwrap(portalC.e(), Ball.class));
                break;

            // Value 8 means both fixtures are in category 8, or one is and the other has no bits
            // set. Since neither side is fixed, both orders are tested. The thorn tagged 14 starts
            // moving when it touches a fixture tagged 15.
            case 8:
                Fixture outer = this.getFixtureA();
                Fixture inner = this.getFixtureB();

                if (TaggedValue.hasTag(outer.e(), 14) && TaggedValue.hasTag(inner.e(), 15))
                {
                    TaggedValue.unwrap(outer.e(), MobileThorn.class).setMoving(true);
                }
                else if (TaggedValue.hasTag(inner.e(), 14) && TaggedValue.hasTag(outer.e(), 15))
                {
                    TaggedValue.unwrap(inner.e(), MobileThorn.class).setMoving(true);
                }

                break;

            case 9:
                Fixture playerD = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture portalD = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerD);

                // Tag 13 and tag 14 both set the ball's hit flag. Tag 14 also marks the moving
                // thorn in case 8.
                if (TaggedValue.hasTag(portalD.e(), 13))
                {
                    TaggedValue.unwrap(playerD.e(), Ball.class).setHit(true);

                }
                else if (TaggedValue.hasTag(portalD.e(), 14))
                {
                    TaggedValue.unwrap(playerD.e(), Ball.class).setHit(true);
                }

                break;
        }
    }

    @Override
    public void a(Contact contact, e_2 oldManifold) { }

    @Override
    public void a(Contact contact, k impulse) { }

    public void setFixtureA(Fixture fixtureA)
    {
        this.fixtureA = fixtureA;
    }

    public Fixture getFixtureB()
    {
        return this.fixtureB;
    }

    @Override
    public void b(Contact contact)
    {
        this.setFixtureA(contact.b());
        this.setFixtureB(contact.c());
        // Combined category bits of both fixtures
        this.setType(this.getFixtureA().c().a | this.getFixtureB().c().a);

        switch (this.getType())
        {
            case 3:
                Fixture playerA = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyA = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), playerA);

                if (ContactFilter.shouldCollide(enemyA))
                {
                    if (TaggedValue.hasTag(playerA.e(), 2))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endPrimarySensorContact();
                    }
                    else if (TaggedValue.hasTag(playerA.e(), 3))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endSecondarySensorContact();
                    }
                }

                if (TaggedValue.hasTag(enemyA.e(), 7))
                {
                    if (TaggedValue.hasTag(playerA.e(), 2))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endFirstSurfaceContact();
                    }
                    else if (TaggedValue.hasTag(playerA.e(), 3))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endFirstSurfaceContact();
                    }
                }
                else if (TaggedValue.hasTag(enemyA.e(), 8))
                {
                    if (TaggedValue.hasTag(playerA.e(), 2))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endSecondSurfaceContact();
                    }
                    else if (TaggedValue.hasTag(playerA.e(), 3))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endSecondSurfaceContact();
                    }
                }
                else if (TaggedValue.hasTag(playerA.e(), 5))
                {
                    if (TaggedValue.hasTag(enemyA.e(), 9))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endFirstTriggerContact();
                    }
                    else if (TaggedValue.hasTag(enemyA.e(), 10))
                    {
                        TaggedValue.unwrap(playerA.e(), Ball.class).endSecondTriggerContact();
                    }
                }

                break;

            case 5:
                Fixture portalD = PortalLinker.findByCategory(this.getFixtureA(), this.getFixtureB(), (short) 1);
                Fixture enemyD = PortalLinker.getOther(this.getFixtureA(), this.getFixtureB(), portalD);

                if (ContactFilter.shouldCollide(enemyD))
                {
                    if (TaggedValue.hasTag(portalD.e(), 2))
                    {
                        TaggedValue.unwrap(portalD.e(), Ball.class).endPrimarySensorContact();
                    }
                    else if (TaggedValue.hasTag(portalD.e(), 3))
                    {
                        TaggedValue.unwrap(portalD.e(), Ball.class).endSecondarySensorContact();
                    }
                }

                // Any DirectionalBody the ball leaves is revived, whatever tag the ball fixture
                // carries. This differs from the contact-start path, which routes tag-4 ball
                // fixtures only to timed tiles.
                if (enemyD.e() instanceof DirectionalBody)
                {
                    ((DirectionalBody) enemyD.e()).revive();
                }

                break;
        }
    }

    public void setFixtureB(Fixture fixtureB)
    {
        this.fixtureB = fixtureB;
    }

    public int getType()
    {
        return this.type;
    }
}
