/*
 * Callback receiving a tile layer, one of its cells and that cell's coordinates.
 */
package app.board.grid;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

public interface TileVisitor
{
    public void visitTile(TiledMapTileLayer tileLayer, Cell tile, int tileX, int tileY);
}
