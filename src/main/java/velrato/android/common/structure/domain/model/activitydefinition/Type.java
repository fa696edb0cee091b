/*
 * Maps the integer activity-type code to CARDIO (0) or STRENGTH (1). fromInt scans the constants
 * for a matching id and throws a checked exception for any other code, which both mappers wrap in
 * their own error.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

public enum Type {
    CARDIO(0),
    STRENGTH(1);

    private int mId;

    Type(int id) {
        mId = id;
    }

    public final int getId() {
        return mId;
    }

    public static Type fromInt(int id) throws UnknownActivityDefinitionType {
        Type matchingType = null;
        for (Type type : Type.values()) {
            if (type.getId() == id) {
                matchingType = type;
                break;
            }
        }

        if (matchingType == null) {
            // For example, a code of 2 throws with a message ending in ": 2".
            throw new UnknownActivityDefinitionType(id);
        }

        return matchingType;
    }

    public static class UnknownActivityDefinitionType extends Exception {

        public UnknownActivityDefinitionType(int id) {
            super("ActivityDefinition unknown type : " + id);
        }
    }
}
