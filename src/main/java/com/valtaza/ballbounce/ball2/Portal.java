/*
 * Builds the level exit from a map rectangle named Portal and links a door fixture once an opening
 * animation has played. The body sits at the rectangle's center and carries two fixtures: a
 * fixed-size box, and a door sized from the current animation frame. Each tick first runs the base
 * destroy step and then advances the animation. The animation moves only while ready is set and
 * finished is not, and ready starts false, so nothing plays until a caller sets it. A contact
 * marks the portal as reached and adds 4000 points.
 */
package com.valtaza.ballbounce.ball2;

import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.geom.align.RectBounds;
import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import app.graphics.effects.TimedAnimation;
import app.lib.physics.box2d.motion.PortalLinker;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;

/**
 * Level exit: a map object supplies the direction and rectangle; once an animation finishes, the
 * door is linked.
 */
public class Portal extends DirectionalBody {
	
	/**
	 * Unscaled size of the first fixture's box, fixed regardless of the texture; the door takes
	 * its size from the frame instead.
	 */
	private static final Vector2 portalSize = new Vector2(20, 40);
	
	private Assets assets;
	private TimedAnimation animation;
	private Fixture door;
	private boolean ready;
	private boolean finished;
	
	public Portal(Assets assets, World world, RectangleMapObject object, float scale) 
	{
		super(object, scale);
		setAssets(assets);
		// Must come before the door fixture is built, because getRegion returns the animation's
		// current frame.
		setAnimation(new TimedAnimation(getAssets().portalAnimation));
		
		// Checked after the base constructor has read Direction but before any body exists, so a
		// misnamed object throws without adding anything to the world.
		if(!object.getName().equals("Portal")) throw new RuntimeException("Object Not named as Portal");
		
		setBody(BodyFactory.createBody(world, 
				new BodyDefinition(BodyDefinition.defaultType, ScaleUtils.divideVector(RectBounds.centerOf(object.getRectangle()), getScale()), 
						0f, BodyDefinition.tmpVelocity, 
						0f, 0f, 0f, 
						true, true, false, 
						false, true, 
						1f), 
				new FixtureDefinition(ShapeFactory.createBoxShape(portalSize.x, portalSize.y, getScale(), Vector2.Zero), 
						0.2f, 0f, 0f, true, 
						(short) 4, (short) -1, 
						(short) 0, this), true));
		// Only the first fixture carries this Portal as user data. The door carries EMPTY_DATA,
		// has the flag after the three floats set to false, and is sized from the frame shown at
		// construction.
		setDoor(BodyFactory.createFixture(getBody(), 
				new FixtureDefinition(ShapeFactory.createBoxShape(getRegion().getRegionWidth(), getRegion().getRegionHeight(), getScale(), Vector2.Zero), 
						0.2f, 0f, 0f, false, 
						(short) 4, (short) -1, 
						(short) 0, FixtureDefinition.EMPTY_DATA), true));
	
		setReady(false);
		setFinished(false);
		
	}
	
	public Assets getAssets()					{return assets;}
	public void setDoor(Fixture door)		{this.door = door;}
	public void setAssets(Assets assets)			{this.assets = assets;}
	
	@Override
	public void onCollide(Ball ball)
	{
		// Unlike the power pickups, this applies on every collide call and makes no check on the
		// ball's state.
		ball.setPortalReached(true);
		ball.getProgress().addScore(4000);
		ball.getSounds().playPortal();
	}
	
	public void setAnimation(TimedAnimation animation) {this.animation = animation;}
	
	@Override
	public void orient(FrameSprite sprite)	
	{
		// Only Up turns the sprite by 180 degrees; every other direction draws it at rotation 0.
		switch(getDirection())
		{
			case Up:
				sprite.setRotation(180);
				break;
			default:
				sprite.setRotation(0);
				break;
		}
		
	}

	@Override
	public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion()	{return getAnimation().getFrame();}
	
	@Override
	public void tick(float dt)
	{
		// destroy runs first, so a portal hit in this step is marked done before the animation
		// advances.
		super.tick(dt);
		advance(dt);
	}

	public void advance(float dt)
	{
		if(!isFinished() && isReady())
		{
			getAnimation().advanceTime(dt);
			if(getAnimation().isFinished())
			{
				setReady(false);
				setFinished(true);
				// Opening happens once, because finished is set first and blocks later calls.
				PortalLinker.open(getBody(), getDoor());
			}
		}
	}

	public void setReady(boolean ready)			{this.ready = ready;}
	public void setFinished(boolean finished)		{this.finished = finished;}
	
	/**
	 * Empty, so a portal that has been marked done stays done and ignores later contacts.
	 */
	@Override
	public void revive()					{}
	
	public TimedAnimation getAnimation()	{return animation;}
	public Fixture getDoor()				{return door;}
	public boolean isReady()				{return ready;}
	public boolean isFinished()				{return finished;}
	
}
