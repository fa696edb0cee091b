/*
 * Empty final class with no members; the purchase presenter keeps one in its flow field.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.entry;

public final class ProScreenEntry {
}
