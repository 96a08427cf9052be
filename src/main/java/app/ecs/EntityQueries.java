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
	
	public static RectangleMapObject getComponentAt(MapLayer entity, int layer) {
		return (RectangleMapObject)entity.getObjects().get(layer);
	}
	
	public static RectangleMapObject getObject(TiledMap entity, String child, int layer) {
		return (RectangleMapObject)entity.getLayers().get(child).getObjects().get(layer);
	}
	
	// rotation index counts quarter turns
	public static int rotationFromIndex(Cell rotation) {
		switch (rotation.getRotation()) {
		
			default:
			case 0: return 0;
			
			case 1: return 90;
			
			case 2: return 180;
				
			case 3: return 270;
			
		}
						
	}
	
	/**
	 * Half a cell is added, so column 2 with a cell width of 32 gives x = 80.
	 */
	public static Vector2 cellCenter(TiledMapTileLayer grid, int column, int row) {
		float center_x = grid.getTileWidth() * (column + 0.5f);
		float center_y = grid.getTileHeight() * (row + 0.5f);
		
		return new Vector2(center_x, center_y);
	}
	
	/**
	 * Offset is half the span, so column 2 with span 3 and width 32 gives 32 * 3.5 = 112.
	 */
	public static Vector2 cellCenterSpan(TiledMapTileLayer grid, int column, int row, int span_x, int span_y) {
		float center_x = grid.getTileWidth() * (column + (span_x / 2.0f));
		float center_y = grid.getTileHeight() * (row + (span_y / 2.0f));
		
		return new Vector2(center_x, center_y);
	}
	
	/**
	 * Odd quarter turns swap the two spans because the footprint is turned on its side; 0, 2 and
	 * out-of-range values keep them in order.
	 */
	public static Vector2 cellCenterRotated(TiledMapTileLayer grid, Cell rotation, int x, int y, int span_x, int span_y) {
		switch (rotation.getRotation()) {
			case 1: {
				return cellCenterSpan(grid, x, y, span_y, span_x);
			}
			
			case 2: {
				return cellCenterSpan(grid, x, y, span_x, span_y);
			}
			
			case 3: {
				return cellCenterSpan(grid, x, y, span_y, span_x);
			}
			
			default:
			case 0: {
				return cellCenterSpan(grid, x, y, span_x, span_y);
			}
		}

	}
	
	public static <T> T getResource(MapObject group, String id, Class<T> resourceType) {
		return group.getProperties().get(id, resourceType);
	}
	
	public static boolean containsLayer(TiledMap grandparent, String parentId) {
		return (grandparent.getLayers().get(parentId) != null);
	}
	
	/**
	 * Throws when the name is missing; call containsLayer first.
	 */
	public static MapObjects getObjects(TiledMap grandparent, String parentId) {
		return grandparent.getLayers().get(parentId).getObjects();
	}
	
	/**
	 * Returns false for a missing name instead of throwing.
	 */
	public static boolean isNamedEntityEnabled(TiledMap grandparent, String parentId) {
		if (containsLayer(grandparent, parentId)) {
			return grandparent.getLayers().get(parentId).isVisible();
		} else {
			return false;
		}
	}
	
	public static boolean isComponentAt(MapLayer entity, int layer) {
		return entity.getObjects().get(layer) instanceof RectangleMapObject;
	}
	
	/**
	 * Throws when the name is missing, since there is no containsLayer check here.
	 */
	public static boolean isObjectValid(TiledMap grandparent, String parentId, int layer) {
		return grandparent.getLayers().get(parentId).getObjects().get(layer) instanceof RectangleMapObject;
	}
	
	public static boolean isWidgetAtTyped(MapLayer entity, int layer) {
		return entity.getObjects().get(layer) instanceof PolylineMapObject;
	}
	
	/**
	 * A missing name counts as empty, as does an entity with no items.
	 */
	public static boolean isInvalid(TiledMap grandparent, String parentId) {
		if (!containsLayer(grandparent, parentId))
			return true;
		return grandparent.getLayers().get(parentId).getObjects().getCount() == 0;
	}

	public static boolean isPresent(MapLayer entity) {
		return entity != null;
	}
	
	/**
	 * Null counts as empty, so callers need no separate null check.
	 */
	public static boolean isEmptyOrNull(MapLayer entity) {
		if (!isPresent(entity))
			return true;
		return entity.getObjects().getCount() == 0;
	}
	
	public static PolylineMapObject getWidgetAt(MapLayer widget, int layer) {
		return (PolylineMapObject)(widget.getObjects().get(layer));
	}
	
}
