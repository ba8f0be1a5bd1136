// Stand-in for Minecraft's Player, not the real one: holds only what the mod calls. It implements
// the mod's injected gear interface, as the toolchain does for the real one.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import dev.galacticraft.api.accessor.GearInventoryAccessor;

import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 implements GearInventoryAccessor {
    /** inventory */
    public final class_1661 field_7514 = new class_1661(this);
    /** inventoryMenu */
    public final class_1723 field_7498 = new class_1723();
    /** containerMenu: the menu it has open, its inventory menu while it has no other open. */
    public class_1703 field_7512 = this.field_7498;
    private int containerCounter;
    private final class_1656 abilities = new class_1656();

    private final GameProfile gameProfile;

    protected class_1657(class_1937 level, UUID uuid) {
        this(level, new GameProfile(uuid, ""));
    }

    protected class_1657(class_1937 level, GameProfile profile) {
        super(null, level);
        useUuid(profile.getId());
        this.gameProfile = profile;
    }

    /** isModelPartShown: the stand-in shows every part. */
    public boolean method_7348(class_1664 part) {
        return true;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return this.gameProfile;
    }

    public boolean method_7325() {
        return false;
    }

    /** isSecondaryUseActive: sneaking. */
    public boolean method_21823() {
        return method_5715();
    }

    /** mayUseItemAt: the stand-in's players may build anywhere. */
    public boolean method_7343(class_2338 pos, class_2350 face, class_1799 stack) {
        return true;
    }

    /** openMenu: opens the provider's menu under the next container id. */
    public OptionalInt method_17355(class_3908 provider) {
        this.containerCounter = this.containerCounter % 100 + 1;
        this.field_7512 = provider.createMenu(this.containerCounter, this.field_7514, this);
        return this.field_7512 == null ? OptionalInt.empty() : OptionalInt.of(this.containerCounter);
    }

    /** displayClientMessage: shown by the player's client, in chat or above the hotbar. */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** getInventory */
    /** doCloseContainer: the menu it had open is closed, leaving its inventory menu open. */
    public void method_14247() {
        this.field_7512 = this.field_7498;
    }

    public class_1661 method_31548() {
        return this.field_7514;
    }

    /** drop: the stack, thrown out of the player's hand into the level. */
    public class_1542 method_7328(class_1799 stack, boolean includeThrower) {
        class_1542 item = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return this.abilities;
    }

    /** isCreative: the stand-in's players play in survival. */
    public boolean method_7337() {
        return false;
    }

    /** interactOn: the entity's own use by this player (the stand-in tries no use of the held item on it). */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        return entity.method_5688(this, hand);
    }

    /** wantsToStopRiding: sneaking. */
    protected boolean method_21824() {
        return method_5715();
    }

    /** rideTick: on the server, a rider that wants to stop riding gets off and stops sneaking; a player ticks with its server. */
    @Override
    public void method_5842() {
        if (!method_37908().field_9236 && method_21824() && method_5765()) {
            method_5848();
            method_5660(false);
        }
    }

    /** attack: hurts the entity by a player's base attack damage, 1 (the stand-in has no weapon bonuses). */
    public void method_7324(class_1297 target) {
        target.method_5643(method_48923().method_48802(this), 1.0F);
    }
}
