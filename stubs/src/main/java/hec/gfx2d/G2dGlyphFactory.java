/*
 * Stand-in for HEC's glyph factory: maps a data object's class name to a glyph class name and
 * builds that glyph for an object by reflection.
 */
package hec.gfx2d;

import hec.geometry.Scale;

import java.util.HashMap;
import java.util.Map;

public class G2dGlyphFactory {

    static final Map<String, String> mappings = new HashMap<>();

    public static void addMapping(String objectClassName, String glyphClassName) {
        mappings.put(objectClassName, glyphClassName);
    }

    public static G2dGlyph createGlyph(Viewport view, G2dObject object, Scale scale) {
        try {
            var glyphClass = Class.forName(mappings.get(object.getClass().getName()));
            for (var ctor : glyphClass.getConstructors()) {
                var types = ctor.getParameterTypes();
                if (types.length == 3 && types[1].isInstance(object)) {
                    return (G2dGlyph) ctor.newInstance(view, object, scale);
                }
            }
            throw new IllegalArgumentException("No glyph constructor for " + object.getClass());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
