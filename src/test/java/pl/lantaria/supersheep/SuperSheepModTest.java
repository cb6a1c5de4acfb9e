/*
 * These tests check what loading the mod registers, and that each resource the code names can be
 * found on the test classpath. The first test reads registry objects and the records kept by
 * Fixture.LOADED. The second gathers translation keys from registry ids and from components the
 * item really produces. It then opens the lang file, the sound list, each sound file and the
 * renderer's texture as classpath resources.
 */
package pl.lantaria.supersheep;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import pl.lantaria.supersheep.client.SuperSheepModel;

class SuperSheepModTest {
    @Test
    void loadingRegistersTheLauncherTheEntityItsSoundsAttributesTabsAndRendering() {
        // The launcher stacks to one.
        assertEquals(1, SuperSheepMod.SHEEP_LAUNCHER.get().getMaxStackSize());
        assertInstanceOf(SheepLauncherItem.class, SuperSheepMod.SHEEP_LAUNCHER.get());

        // A fresh entity's box is 0.9 wide and 1.3 tall.
        AABB box = SuperSheepMod.SUPER_SHEEP.get().create(new Level(false)).m_20191_();
        assertEquals(0.9D, box.maxX() - box.minX(), 1.0E-6D);
        assertEquals(1.3D, box.maxY() - box.minY(), 1.0E-6D);

        List<String> sounds = new ArrayList<>();
        for (RegistryObject<? extends SoundEvent> sound : SuperSheepMod.SOUNDS.getEntries()) {
            // Each sound's location must equal its registry id. The list below also fixes the
            // order in which the sounds are registered.
            assertEquals(sound.getId(), sound.get().location());
            sounds.add(sound.getId().path());
        }
        assertEquals(List.of("launch", "flight", "vacuum", "baaa", "explode", "worm_voice"), sounds);

        // The attribute set recorded for the entity gives 20.0 for this attribute.
        assertEquals(20.0D, Fixture.LOADED.attributes.get(SuperSheepMod.SUPER_SHEEP.get()).getValue(Attributes.f_22276_));
        // Each of the two tabs lists exactly the launcher.
        for (ResourceLocation tab : List.of(CreativeModeTabs.f_256797_, CreativeModeTabs.f_256869_)) {
            assertEquals(List.of(SuperSheepMod.SHEEP_LAUNCHER), Fixture.LOADED.tabContents.get(tab));
        }
        assertNotNull(Fixture.LOADED.layers.get(SuperSheepModel.LAYER_LOCATION));
        assertNotNull(Fixture.LOADED.renderers.get(SuperSheepMod.SUPER_SHEEP.get()));
    }

    @Test
    void everyTextKeySoundAndTextureTheCodeNamesIsInTheResources() throws IOException {
        String lang = read("assets/supersheep/lang/en_us.json");
        List<String> keys = new ArrayList<>(List.of(
                "item.supersheep." + SuperSheepMod.SHEEP_LAUNCHER.getId().path(),
                "entity.supersheep." + SuperSheepMod.SUPER_SHEEP.getId().path()));
        List<Component> tooltip = new ArrayList<>();
        // A null level and null flag are enough for the description line. Its key is taken from
        // the component, not typed out.
        SuperSheepMod.SHEEP_LAUNCHER.get().m_7373_(new ItemStack(SuperSheepMod.SHEEP_LAUNCHER.get()), null, tooltip, null);
        keys.add(((MutableComponent) tooltip.get(0)).getKey());
        // The magazine is already at MAX_SHEEP, so the capture fails, and the key of that failure
        // message is collected.
        ServerPlayer player = Fixture.player(new ServerLevel(), SheepLauncherItem.MAX_SHEEP);
        SuperSheepMod.SHEEP_LAUNCHER.get().m_6880_(player.m_21120_(InteractionHand.MAIN_HAND), player,
                new Sheep(player.m_9236_()), InteractionHand.MAIN_HAND);
        keys.add(((MutableComponent) player.messages.get(0)).getKey());
        for (String key : keys) {
            // Each key is searched for with quotes around it in the raw JSON text; the JSON is not
            // parsed.
            assertTrue(lang.contains("\"" + key + "\""), key);
        }

        String soundsJson = read("assets/supersheep/sounds.json");
        for (RegistryObject<? extends SoundEvent> sound : SuperSheepMod.SOUNDS.getEntries()) {
            assertTrue(soundsJson.contains("\"" + sound.getId().path() + "\""), sound.getId().path());
            // Only the read has to succeed: a missing .ogg fails through read's assertNotNull.
            read("assets/supersheep/sounds/" + sound.getId().path() + ".ogg");
        }

        // The texture is asked for with a null entity.
        ResourceLocation texture = Fixture.renderer().m_5478_(null);
        read("assets/" + texture.namespace() + "/" + texture.path());
    }

    private static String read(String path) throws IOException {
        // try-with-resources skips close on a null resource, so a missing file reaches
        // assertNotNull, which names the path.
        try (InputStream in = SuperSheepModTest.class.getClassLoader().getResourceAsStream(path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
