// Stand-in for Curios' slot context: which slot (by index within its slot type).
package top.theillusivec4.curios.api;

public record SlotContext(int index) {
}
