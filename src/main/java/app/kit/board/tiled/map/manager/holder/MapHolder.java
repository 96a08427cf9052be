package app.kit.board.tiled.map.manager.holder;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/**
 * Loads tiled maps by path with the loader it holds.
 */
public class MapHolder {
    private TmxMapLoader loader;

    public MapHolder(TmxMapLoader loader) {
        this.loader = loader;
    }

    /**
     * Each call loads the map anew, and the caller must dispose it.
     */
    public TiledMap load(String path) {
        return loader.load(path);
    }
}
