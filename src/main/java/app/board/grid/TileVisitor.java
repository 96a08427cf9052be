package app.board.grid;

import com.badlogic.gdx.e.b.h;
import com.badlogic.gdx.e.b.i;

/**
 * Callback invoked for each tile visited.
 */
public interface TileVisitor
{
    /**
     * tileX and tileY are grid indices.
     */
    public void visitTile(h tileLayer, i tile, int tileX, int tileY);
}
