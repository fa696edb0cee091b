/*
 * Names the two kinds of social search result: members and groups.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.model;

public enum SearchItemType {
    MEMBER, GROUP;
}
