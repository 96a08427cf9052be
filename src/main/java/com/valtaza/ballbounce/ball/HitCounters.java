package com.valtaza.ballbounce.ball;

import com.badlogic.gdx.math.Vector2;

import app.direction.Size;

/**
 * Per-ball counters: lives start at 3 and all hit counters and the bonus start at 0.
 */
public class HitCounters
{
	private int lives;
	private Size owner;
	private Vector2 sprite;
	private int hitsA;
	private int hitsB;
	private int hitsC;
	private int hitsD;
	private int hitsE;
	private int hitsF;
	private int hitsG;
	private int bonus;
	
	public HitCounters(Size _owner, Vector2 _sprite)
	{
		setLives(3);
		save(_owner);
		save(_sprite);
		setHitsA(0);
		setHitsB(0);
		setHitsC(0);
		setHitsD(0);
		setHitsE(0);
		setHitsF(0);
		setHitsG(0);
		setBonus(0);
	}
	
	public int getLives()
	{
		return lives;
	}

	public void setLives(int lives)
	{
		this.lives = lives;
	}

	public void save(Vector2 sprite)
	{
		this.sprite = sprite;
	}

	public void save(Size owner)
	{
		this.owner = owner;
	}

	public Size getOwner()
	{
		return owner;
	}

	public void setHitsA(int hitsA)
	{
		this.hitsA = hitsA;
	}

	public Vector2 getSprite()
	{
		return sprite;
	}
	
	public void setHitsB(int hitsB)
	{
		this.hitsB = hitsB;
	}
	
	public int getHitsA()
	{
		return hitsA;
	}
	
	public void setHitsC(int hitsC)
	{
		this.hitsC = hitsC;
	}
	
	public int getHitsB()
	{
		return hitsB;
	}
	
	public void setHitsD(int hitsD)
	{
		this.hitsD = hitsD;
	}
	
	public int getHitsC()
	{
		return hitsC;
	}
	
	public void setHitsE(int hitsE)
	{
		this.hitsE = hitsE;
	}
	
	public int getHitsD()
	{
		return hitsD;
	}
	
	public void setHitsF(int hitsF)
	{
		this.hitsF = hitsF;
	}
	
	public int getHitsE()
	{
		return hitsE;
	}
	
	public void setHitsG(int hitsG)
	{
		this.hitsG = hitsG;
	}
	
	public int getHitsF()
	{
		return hitsF;
	}
	
	public void setBonus(int bonus)
	{
		this.bonus = bonus;
	}
	
	public int getHitsG()
	{
		return hitsG;
	}
	
	public void addScore(int add)
	{
		setBonus(getScore() + add);
	}
	
	public int getScore()
	{
		return bonus;
	}
	
	/**
	 * Has no lower bound, so lives can go below zero.
	 */
	public void decrementLives()
	{
		setLives(getLives() - 1);
	}
	
	public void addLife()
	{
		setLives(getLives() + 1);
	}

	public void incrementHitsA()
	{
		setHitsA(getHitsA() + 1);
	}
	
	public void incrementHitsB()
	{
		setHitsB(getHitsB() + 1);
	}
	
	/**
	 * Counters come in pairs; each net value is first minus second, e.g. A=5, B=2 gives 3, and can
	 * go negative.
	 */
	public int getNetHitsAB()
	{
		return getHitsA() - getHitsB();
	}

	public void incrementHitsC()
	{
		setHitsC(getHitsC() + 1);
	}
	
	public void incrementHitsD()
	{
		setHitsD(getHitsD() + 1);
	}

	public int getNetHitsCD()
	{
		return getHitsC() - getHitsD();
	}

	public void incrementHitsE()
	{
		setHitsE(getHitsE() + 1);
	}
	
	public void incrementHitsF()
	{
		setHitsF(getHitsF() + 1);
	}
	
	public int getNetHitsEF()
	{
		return getHitsE() - getHitsF();
	}

	public void incrementHitsG()
	{
		setHitsG(getHitsG() + 1);
	}
	
	/**
	 * Sums the C-D and E-F nets plus G; the A-B net and the bonus are not included. With C=4, D=1,
	 * E=3, F=3, G=2 the total is 5.
	 */
	public int getTotal()
	{
		return getNetHitsCD() + getNetHitsEF() + getHitsG();
	}

	/**
	 * Rings placed count in A and rings taken in B; the portal opens when the two are equal.
	 */
	public void registerTimedTile()
	{
		incrementHitsA();
	}

	public void collectRing()
	{
		incrementHitsB();
	}

	public int getTotalPickups()
	{
		return getHitsA();
	}

	public int getPickups()
	{
		return getHitsB();
	}

	/**
	 * Lives placed count in C, checkpoints placed in E and checkpoints reached in F.
	 */
	public void registerHeavyBall()
	{
		incrementHitsC();
	}

	public void registerBouncyBall()
	{
		incrementHitsE();
	}

	public void markCheckpoint()
	{
		incrementHitsF();
	}

	/**
	 * The HUD reads these counters when the ball's listener reports the pickup, so nothing is
	 * pushed from here.
	 */
	public void updateHud()
	{
	}
}
