/*
 * Turns tiles of the helper layer into game objects. Each visited cell's tile id picks one
 * GameWorld spawn method, which receives the level's world and scale and a position taken from the
 * cell. Directional objects get a direction turned by the cell's rotation. Ids with no case, such
 * as 22 or 24, spawn nothing.
 */
package com.valtaza.ballbounce.level;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import app.board.grid.TileVisitor;
import app.direction.Direction;
import app.direction.Size;
import app.ecs.EntityQueries;
import com.valtaza.ballbounce.world.GameWorld;

/**
 * Holds the level only to read its world and scale when a tile is visited, so it must be used
 * after Level.load has created the world.
 */
class LevelObjectListener implements TileVisitor {
    final Level level;
    final GameWorld objectFactory;
    LevelObjectListener(Level level, GameWorld objectFactory) {
        this.level = level;
        this.objectFactory = objectFactory;
    }

    // The tile id of each helper cell selects the object spawned there
    @Override
    public void visitTile(TiledMapTileLayer layer, TiledMapTileLayer.Cell cell, int x, int y) {
        // Ids are matched exactly, and with no default branch any other id leaves the cell unused.
        switch (cell.getTile().getId()) {
            case 14:
                // Checkpoints and lives take no direction. Every other object except rings is rotated
                // from Up by the cell's rotation.
                objectFactory.spawnCheckpoint(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        level.getScale()
                );
                break;
            case 15:
                // The direction starts at Up and is turned by whatever rotationFromIndex reads
                // from the cell; the position is the centre of this single cell.
                objectFactory.spawnDeflater(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        Direction.rotate(
                                Direction.Up,
                                EntityQueries.rotationFromIndex(cell)
                        ),
                        level.getScale()
                );
                break;
            case 16:
                // Like the checkpoint, a life is spawned with position and scale only.
                objectFactory.spawnLife(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        level.getScale()
                );
                break;
            case 17:
                // Gravity, jump and speed powers and the pumper all follow the deflater's pattern,
                // differing only in the spawn method called.
                objectFactory.spawnGravityPower(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        Direction.rotate(
                                Direction.Up,
                                EntityQueries.rotationFromIndex(cell)
                        ),
                        level.getScale()
                );
                break;
            case 18:
                objectFactory.spawnJumpPower(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        Direction.rotate(
                                Direction.Up,
                                EntityQueries.rotationFromIndex(cell)
                        ),
                        level.getScale()
                );
                break;
            case 19:
                objectFactory.spawnSpeedPower(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        Direction.rotate(
                                Direction.Up,
                                EntityQueries.rotationFromIndex(cell)
                        ),
                        level.getScale()
                );
                break;
            case 20:
                objectFactory.spawnPumper(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y),
                        Direction.rotate(
                                Direction.Up,
                                EntityQueries.rotationFromIndex(cell)
                        ),
                        level.getScale()
                );
                break;
            case 21:
                // The thorn receives false as an extra flag, which no other spawn takes.
                objectFactory.spawnThorn(
                        level.getWorld(),
                        EntityQueries.cellCenter(layer, x, y), Direction.rotate(
                                Direction.Up,
                                EntityQueries.rotationFromIndex(cell)
                        ), false, level.getScale()
                );
                break;
            case 23:
                // Rings use cellCenterRotated with 1 and 2 rather than cellCenter, and start from
                // Left instead of Up; this matches Ring, which lays out its fixtures facing Left
                // and rotates from there.
                objectFactory.spawnRing(
                        level.getWorld(),
                        EntityQueries.cellCenterRotated(layer, cell, x, y, 1, 2),
                        Direction.rotate(Direction.Left, EntityQueries.rotationFromIndex(cell)),
                        Size.Big,
                        level.getScale()
                );
                break;
            case 25:
                // Same as id 23 but Size.Small, which gives the ring a radius of 5 instead of 6
                // and selects the small textures.
                objectFactory.spawnRing(
                        level.getWorld(),
                        EntityQueries.cellCenterRotated(layer, cell, x, y, 1, 2),
                        Direction.rotate(Direction.Left, EntityQueries.rotationFromIndex(cell)),
                        Size.Small,
                        level.getScale()
                );
                break;
        }
    }
}
