package app.ecs;

import com.badlogic.gdx.e.a.d_2;
import com.badlogic.gdx.e.b.c_2;
import com.badlogic.gdx.e.b.i;
import com.badlogic.gdx.e.e_2;
import com.badlogic.gdx.e.g;
import com.badlogic.gdx.e.h;
import com.badlogic.gdx.math.aq;

public class EntityQueries extends c_2 {
	
	public static com.badlogic.gdx.e.a.c_2 getComponentAt(e_2 entity, int layer) {
		return (com.badlogic.gdx.e.a.c_2)entity.c().a(layer);
	}
	
	public static com.badlogic.gdx.e.a.d_2 getTypedComponentAt(c_2 entity, String child, int layer) {
		return (com.badlogic.gdx.e.a.d_2)entity.a().a(child).c().a(layer);
	}
	
	// rotation index counts quarter turns
	public static int rotationFromIndex(i rotation) {
		switch (rotation.d()) {
		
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
	public static aq cellCenter(com.badlogic.gdx.e.b.h grid, int column, int row) {
		float center_x = grid.h() * (column + 0.5f);
		float center_y = grid.i() * (row + 0.5f);
		
		return new aq(center_x, center_y);
	}
	
	/**
	 * Offset is half the span, so column 2 with span 3 and width 32 gives 32 * 3.5 = 112.
	 */
	public static aq cellCenterSpan(com.badlogic.gdx.e.b.h grid, int column, int row, int span_x, int span_y) {
		float center_x = grid.h() * (column + (span_x / 2.0f));
		float center_y = grid.i() * (row + (span_y / 2.0f));
		
		return new aq(center_x, center_y);
	}
	
	/**
	 * Odd quarter turns swap the two spans because the footprint is turned on its side; 0, 2 and
	 * out-of-range values keep them in order.
	 */
	public static aq cellCenterRotated(com.badlogic.gdx.e.b.h grid, i rotation, int x, int y, int span_x, int span_y) {
		switch (rotation.d()) {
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
	
	public static <T> T getResource(g group, String id, Class<T> resourceType) {
		return group.b().a(id, resourceType);
	}
	
	public static boolean hasNamedEntity(c_2 grandparent, String parentId) {
		return (grandparent.a().a(parentId) != null);
	}
	
	/**
	 * Throws when the name is missing; call hasNamedEntity first.
	 */
	public static h getNamedEntity(c_2 grandparent, String parentId) {
		return grandparent.a().a(parentId).c();
	}
	
	/**
	 * Returns false for a missing name instead of throwing.
	 */
	public static boolean isNamedEntityEnabled(c_2 grandparent, String parentId) {
		if (hasNamedEntity(grandparent, parentId)) {
			return grandparent.a().a(parentId).d();
		} else {
			return false;
		}
	}
	
	public static boolean isComponentAt(e_2 entity, int layer) {
		return entity.c().a(layer) instanceof com.badlogic.gdx.e.a.c_2;
	}
	
	/**
	 * Throws when the name is missing, since there is no hasNamedEntity check here.
	 */
	public static boolean isWidgetAt(c_2 grandparent, String parentId, int layer) {
		return grandparent.a().a(parentId).c().a(layer) instanceof d_2;
	}
	
	public static boolean isWidgetAtTyped(e_2 entity, int layer) {
		return entity.c().a(layer) instanceof d_2;
	}
	
	/**
	 * A missing name counts as empty, as does an entity with no items.
	 */
	public static boolean isNamedEntityEmpty(c_2 grandparent, String parentId) {
		if (!hasNamedEntity(grandparent, parentId))
			return true;
		return grandparent.a().a(parentId).c().a() == 0;
	}

	public static boolean isPresent(e_2 entity) {
		return entity != null;
	}
	
	/**
	 * Null counts as empty, so callers need no separate null check.
	 */
	public static boolean isEmptyOrNull(e_2 entity) {
		if (!isPresent(entity))
			return true;
		return entity.c().a() == 0;
	}
	
	public static com.badlogic.gdx.e.a.d_2 getWidgetAt(e_2 widget, int layer) {
		return (com.badlogic.gdx.e.a.d_2)(widget.c().a(layer));
	}
	
}
