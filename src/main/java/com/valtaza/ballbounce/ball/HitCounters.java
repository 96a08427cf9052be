package com.valtaza.ballbounce.ball;

import com.badlogic.gdx.math.Vector2;

import app.direction.Size;

/**
 * Per-ball counters: lives start at 3 and all hit counters and the score start at 0.
 */
public class HitCounters
{
	private int lives;
	private Size spawnSize;
	private Vector2 spawnPosition;
	private int ringsPlaced;
	private int ringsTaken;
	private int livesPlaced;
	private int livesTaken;
	private int checkpointsPlaced;
	private int checkpointsReached;
	private int deaths;
	private int score;
	
	public HitCounters(Size spawnSize, Vector2 spawnPosition)
	{
		setLives(3);
		save(spawnSize);
		save(spawnPosition);
		setRingsPlaced(0);
		setRingsTaken(0);
		setLivesPlaced(0);
		setLivesTaken(0);
		setCheckpointsPlaced(0);
		setCheckpointsReached(0);
		setDeaths(0);
		setScore(0);
	}
	
	public int getLives()
	{
		return lives;
	}

	public void setLives(int lives)
	{
		this.lives = lives;
	}

	public void save(Vector2 spawnPosition)
	{
		this.spawnPosition = spawnPosition;
	}

	public void save(Size spawnSize)
	{
		this.spawnSize = spawnSize;
	}

	public Size getSpawnSize()
	{
		return spawnSize;
	}

	public void setRingsPlaced(int ringsPlaced)
	{
		this.ringsPlaced = ringsPlaced;
	}

	public Vector2 getSpawnPosition()
	{
		return spawnPosition;
	}
	
	public void setRingsTaken(int ringsTaken)
	{
		this.ringsTaken = ringsTaken;
	}
	
	public int getRingsPlaced()
	{
		return ringsPlaced;
	}
	
	public void setLivesPlaced(int livesPlaced)
	{
		this.livesPlaced = livesPlaced;
	}
	
	public int getRingsTaken()
	{
		return ringsTaken;
	}
	
	public void setLivesTaken(int livesTaken)
	{
		this.livesTaken = livesTaken;
	}
	
	public int getLivesPlaced()
	{
		return livesPlaced;
	}
	
	public void setCheckpointsPlaced(int checkpointsPlaced)
	{
		this.checkpointsPlaced = checkpointsPlaced;
	}
	
	public int getLivesTaken()
	{
		return livesTaken;
	}
	
	public void setCheckpointsReached(int checkpointsReached)
	{
		this.checkpointsReached = checkpointsReached;
	}
	
	public int getCheckpointsPlaced()
	{
		return checkpointsPlaced;
	}
	
	public void setDeaths(int deaths)
	{
		this.deaths = deaths;
	}
	
	public int getCheckpointsReached()
	{
		return checkpointsReached;
	}
	
	public void setScore(int score)
	{
		this.score = score;
	}
	
	public int getDeaths()
	{
		return deaths;
	}
	
	public void addScore(int add)
	{
		setScore(getScore() + add);
	}
	
	public int getScore()
	{
		return score;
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

	public void incrementRingsPlaced()
	{
		setRingsPlaced(getRingsPlaced() + 1);
	}
	
	public void incrementRingsTaken()
	{
		setRingsTaken(getRingsTaken() + 1);
	}
	
	/**
	 * Counters come in pairs; each net value is first minus second, e.g. 5 rings placed and 2 taken
	 * give 3, and can go negative.
	 */
	public int getRingsLeft()
	{
		return getRingsPlaced() - getRingsTaken();
	}

	public void incrementLivesPlaced()
	{
		setLivesPlaced(getLivesPlaced() + 1);
	}
	
	public void incrementLivesTaken()
	{
		setLivesTaken(getLivesTaken() + 1);
	}

	public int getLivesNotTaken()
	{
		return getLivesPlaced() - getLivesTaken();
	}

	public void incrementCheckpointsPlaced()
	{
		setCheckpointsPlaced(getCheckpointsPlaced() + 1);
	}
	
	public void incrementCheckpointsReached()
	{
		setCheckpointsReached(getCheckpointsReached() + 1);
	}
	
	public int getCheckpointsLeft()
	{
		return getCheckpointsPlaced() - getCheckpointsReached();
	}

	public void incrementDeaths()
	{
		setDeaths(getDeaths() + 1);
	}
	
	/**
	 * Sums the lives net (livesPlaced - livesTaken), the checkpoints net and the deaths; the rings
	 * net and the score are not included. With 4 lives placed, livesTaken=1, 3 checkpoints placed
	 * and 3 reached and 2 deaths the total is 5.
	 */
	public int getTotal()
	{
		return getLivesNotTaken() + getCheckpointsLeft() + getDeaths();
	}

	/**
	 * Rings placed count in ringsPlaced and rings taken in ringsTaken; the portal opens when the
	 * two are equal.
	 */
	public void registerRing()
	{
		incrementRingsPlaced();
	}

	public void collectRing()
	{
		incrementRingsTaken();
	}

	public int getRingCount()
	{
		return getRingsPlaced();
	}

	public int getRingsCollected()
	{
		return getRingsTaken();
	}

	/**
	 * Lives placed count in livesPlaced, checkpoints placed in checkpointsPlaced and checkpoints
	 * reached in checkpointsReached.
	 */
	public void registerLife()
	{
		incrementLivesPlaced();
	}

	public void registerCheckpoint()
	{
		incrementCheckpointsPlaced();
	}

	public void markCheckpoint()
	{
		incrementCheckpointsReached();
	}

	/**
	 * The HUD reads these counters when the ball's listener reports the pickup, so nothing is
	 * pushed from here.
	 */
	public void updateHud()
	{
	}
}
