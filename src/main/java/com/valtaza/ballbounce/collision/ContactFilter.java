/*
 * Decides from a fixture's category bits and user-data tags whether it counts for a contact:
 * category 2 needs tag 6, 7 or 8, category 4 any tag but 12, and every other category is rejected.
 */
package com.valtaza.ballbounce.collision;

import com.badlogic.gdx.physics.box2d.Fixture;

import app.body.TaggedValue;

public class ContactFilter
{
	public static boolean shouldCollide(Fixture fixture)
	{
		switch (fixture.getFilterData().categoryBits)
		{
			case 2:
				if (TaggedValue.hasTag(fixture.getUserData(), 6) || TaggedValue.hasTag(fixture.getUserData(), 7) || TaggedValue.hasTag(fixture.getUserData(), 8))
					return true;
				return false;
			case 4:
				if (TaggedValue.hasTag(fixture.getUserData(), 12))
					return false;
				break;
			default:
				return false;
		}
		return true;
	}
}
