/*
 * Extra-life pickup built as a circle body sized from the life region. A contact adds a life,
 * refreshes the HUD and adds 1000 points. The PhysicsBody lifecycle plays the collect sound, and
 * on the next tick it marks the body done and deactivates it.
 */
package com.valtaza.ballbounce.bodies.ball;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.geom.align.AlignUtils;
import app.geom.scale.ScaleUtils;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;

public class HeavyBall extends PhysicsBody {
	
	private Assets assets;
	
	public HeavyBall(Assets assets, World world, Vector2 position, float scale) 
	{
		super(scale);
		setAssets(assets);
		
		// The circle radius comes from the region padded by 4 on each side, so assets must be set
		// before this call; the position is divided by the scale.
		setBody(BodyFactory.createBody(world, 
				new BodyDefinition(BodyDefinition.defaultType, ScaleUtils.divideVector(position, getScale()), 
						0f, BodyDefinition.tmpVelocity, 
						0f, 0f, 0f, 
						true, true, false, 
						false, true, 
						1f), 
				new FixtureDefinition(ShapeFactory.createCircleShape(AlignUtils.averageHalf(getRegion().getRegionWidth() + 4f, getRegion().getRegionHeight() + 4f), getScale(), Vector2.Zero), 
						0.2f, 0f, 0f, true, 
						(short) 16, (short) -1, 
						(short) 0, this), true));
	}
	
	public Assets getAssets()					{return assets;}
	public void setAssets(Assets assets)			{this.assets = assets;}
	
	@Override
	public void onCollide(Ball ball)
	{
		// No sound here, because PhysicsBody.collide plays the collect sound after this returns.
		ball.getProgress().addLife();
		// The HUD refresh comes after the life is added and before the score is added.
		ball.getProgress().updateHud();
		ball.getProgress().addScore(1000);
	}

	@Override
	public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion()
	{
		return getAssets().life;
	}

}
