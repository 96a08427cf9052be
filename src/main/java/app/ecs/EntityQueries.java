/*
 * Static lookups over Tiled maps: reading objects by layer and index, casting them to rectangle or
 * polyline objects, turning a cell's rotation into degrees and finding cell centres in map pixel
 * units. Named-layer lookups that skip containsLayer throw NullPointerException on a missing name,
 * while isLayerVisible and isEmptyOrMissing guard against it. The casting getters throw
 * ClassCastException on the wrong object type, so the matching isRectangleAt or isPolylineAt check
 * is meant to come first. The centre helpers share one formula, tile size times the start cell
 * plus half the span.
 */
package app.ecs;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.math.Vector2;

public class EntityQueries extends TiledMap {
	
	public static RectangleMapObject getRectangleAt(MapLayer layer, int index) {
		// Throws ClassCastException when the object is not a rectangle.
		return (RectangleMapObject)layer.getObjects().get(index);
	}
	
	public static RectangleMapObject getRectangleAt(TiledMap map, String layerName, int index) {
		return (RectangleMapObject)map.getLayers().get(layerName).getObjects().get(index);
	}
	
	// rotation index counts quarter turns
	public static int rotationFromIndex(Cell cell) {
		switch (cell.getRotation()) {
		
			default:
			// Any unrecognised rotation value falls through to 0 degrees.
			case Cell.ROTATE_0: return 0;
			
			case Cell.ROTATE_90: return 90;
			
			case Cell.ROTATE_180: return 180;
				
			case Cell.ROTATE_270: return 270;
			
		}
						
	}
	
	public static Vector2 cellCenter(TiledMapTileLayer grid, int column, int row) {
		// Adding 0.5 moves from the cell's corner to its middle: with 32-pixel tiles, column 2
		// gives x = 32 * 2.5 = 80.
		float center_x = grid.getTileWidth() * (column + 0.5f);
		float center_y = grid.getTileHeight() * (row + 0.5f);
		
		return new Vector2(center_x, center_y);
	}
	
	public static Vector2 cellCenterSpan(TiledMapTileLayer grid, int column, int row, int span_x, int span_y) {
		// Span 1 matches cellCenter; with 32-pixel tiles, column 2 and span_x 3 give x = 32 * (2 +
		// 1.5) = 112.
		float center_x = grid.getTileWidth() * (column + (span_x / 2.0f));
		float center_y = grid.getTileHeight() * (row + (span_y / 2.0f));
		
		return new Vector2(center_x, center_y);
	}
	
	public static Vector2 cellCenterRotated(TiledMapTileLayer grid, Cell cell, int x, int y, int span_x, int span_y) {
		switch (cell.getRotation()) {
			case Cell.ROTATE_90: {
				// Quarter turns swap the spans, so a 2x1 block turned 90 or 270 degrees is centred
				// as 1x2; 0 and 180 keep them, and the block still extends from (x, y).
				return cellCenterSpan(grid, x, y, span_y, span_x);
			}
			
			case Cell.ROTATE_180: {
				return cellCenterSpan(grid, x, y, span_x, span_y);
			}
			
			case Cell.ROTATE_270: {
				return cellCenterSpan(grid, x, y, span_y, span_x);
			}
			
			default:
			case Cell.ROTATE_0: {
				return cellCenterSpan(grid, x, y, span_x, span_y);
			}
		}

	}
	
	public static <T> T getProperty(MapObject object, String key, Class<T> type) {
		return object.getProperties().get(key, type);
	}
	
	public static boolean containsLayer(TiledMap map, String layerName) {
		return (map.getLayers().get(layerName) != null);
	}
	
	/**
	 * Throws when the name is missing; call containsLayer first.
	 */
	public static MapObjects getObjects(TiledMap map, String layerName) {
		return map.getLayers().get(layerName).getObjects();
	}
	
	public static boolean isLayerVisible(TiledMap map, String layerName) {
		if (containsLayer(map, layerName)) {
			return map.getLayers().get(layerName).isVisible();
		} else {
			return false;
		}
	}
	
	public static boolean isRectangleAt(MapLayer layer, int index) {
		return layer.getObjects().get(index) instanceof RectangleMapObject;
	}
	
	/**
	 * Throws when the name is missing, since there is no containsLayer check here.
	 */
	public static boolean isRectangleAt(TiledMap map, String layerName, int index) {
		return map.getLayers().get(layerName).getObjects().get(index) instanceof RectangleMapObject;
	}
	
	public static boolean isPolylineAt(MapLayer layer, int index) {
		return layer.getObjects().get(index) instanceof PolylineMapObject;
	}
	
	/**
	 * A missing name counts as empty, as does a layer with no objects.
	 */
	public static boolean isEmptyOrMissing(TiledMap map, String layerName) {
		if (!containsLayer(map, layerName))
			return true;
		return map.getLayers().get(layerName).getObjects().getCount() == 0;
	}

	public static boolean isPresent(MapLayer layer) {
		return layer != null;
	}
	
	public static boolean isEmptyOrNull(MapLayer layer) {
		if (!isPresent(layer))
			return true;
		return layer.getObjects().getCount() == 0;
	}
	
	public static PolylineMapObject getPolylineAt(MapLayer layer, int index) {
		// Throws ClassCastException unless isPolylineAt holds for the same index.
		return (PolylineMapObject)(layer.getObjects().get(index));
	}
	
}
