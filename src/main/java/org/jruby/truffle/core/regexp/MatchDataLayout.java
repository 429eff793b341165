package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.joni.Region;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of MatchData: the string searched, the Regexp, the byte offsets of the groups, the group
 * texts (String or nil), the text before and after the match, the matched text, and the character
 * offsets (made when first asked for).
 */
public interface MatchDataLayout extends BasicObjectLayout {

    DynamicObjectFactory createMatchDataShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * values[0] is the whole match and the capture groups follow it. charOffsets may be null here
     * and is filled in later through setCharOffsets.
     */
    DynamicObject createMatchData(DynamicObjectFactory factory,
            DynamicObject source,
            DynamicObject regexp,
            Region region,
            Object[] values,
            DynamicObject pre,
            DynamicObject post,
            DynamicObject global,
            Region charOffsets);

    boolean isMatchData(Object object);

    boolean isMatchData(DynamicObject object);

    DynamicObject getSource(DynamicObject object);

    DynamicObject getRegexp(DynamicObject object);

    /**
     * beg and end hold byte offsets into the source, with -1 for a group that did not take part.
     */
    Region getRegion(DynamicObject object);

    Object[] getValues(DynamicObject object);

    DynamicObject getPre(DynamicObject object);

    DynamicObject getPost(DynamicObject object);

    DynamicObject getGlobal(DynamicObject object);

    /**
     * Null until MatchDataNodes.characterOffsets first computes and stores it.
     */
    Region getCharOffsets(DynamicObject object);

    void setCharOffsets(DynamicObject object, Region value);

}
