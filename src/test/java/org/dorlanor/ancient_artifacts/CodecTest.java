/*
 * Round-trips three item data components and the combat attachment through their registered codecs
 * and checks that the decoded values equal the originals. viaCodec goes from value to JSON and
 * back with JsonOps, and viaStream writes into a fresh Netty buffer and reads back from it.
 * getOrThrow turns any encode or decode error into an exception that fails the test. The combat
 * data is checked field by field through its getters instead of with equals.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.network.codec.StreamCodec;

import org.dorlanor.ancient_artifacts.attachments.CombatData;
import org.dorlanor.ancient_artifacts.component.AttackerArmorComponent;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.component.UnlockComponent;
import org.dorlanor.ancient_artifacts.neoforge.AncientArtifactsNeoForge;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.junit.jupiter.api.Test;

/** Job 14: the components and the combat data survive saving and syncing through their registered types. */
class CodecTest {
    /**
     * encodeStart builds a JsonElement and parse reads it back, so a value survives only if both
     * directions of the codec agree on the shape.
     */
    private static <T> T viaCodec(Codec<T> codec, T value) {
        return codec.parse(JsonOps.INSTANCE, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow()).getOrThrow();
    }

    /**
     * The unpooled buffer grows as needed, and encode leaves the reader index at 0, so decode
     * reads exactly the bytes that were just written.
     */
    private static <T> T viaStream(StreamCodec<? super ByteBuf, T> codec, T value) {
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    @Test
    void componentsAndCombatDataRoundTrip() {
        RefinementComponent refinement = new RefinementComponent(1, 2, List.of(1, 0, 3));
        UnlockComponent unlocks = new UnlockComponent(List.of("commanders_controlled_rage", "shadow_slash_mode"));
        AttackerArmorComponent armor = new AttackerArmorComponent(17);

        assertEquals(refinement, viaCodec(ArtifactDataComponents.REFINEMENT.get().codec(), refinement));
        assertEquals(refinement, viaStream(ArtifactDataComponents.REFINEMENT.get().streamCodec(), refinement));
        assertEquals(unlocks, viaCodec(ArtifactDataComponents.UNLOCKS.get().codec(), unlocks));
        assertEquals(unlocks, viaStream(ArtifactDataComponents.UNLOCKS.get().streamCodec(), unlocks));
        assertEquals(armor, viaCodec(ArtifactDataComponents.ATTACKER_ARMOR.get().codec(), armor));
        assertEquals(armor, viaStream(ArtifactDataComponents.ATTACKER_ARMOR.get().streamCodec(), armor));

        // The first value is larger than an int can hold (1234567890123), so it checks that the
        // codec keeps the full long.
        CombatData combat = viaCodec(AncientArtifactsNeoForge.COMBAT_DATA.get().codec(), new CombatData(1234567890123L, 42L));
        assertEquals(1234567890123L, combat.getLastCombatTime());
        assertEquals(42L, combat.getFirstCombatTime());
    }
}
