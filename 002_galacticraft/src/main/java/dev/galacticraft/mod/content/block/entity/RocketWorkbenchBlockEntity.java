package dev.galacticraft.mod.content.block.entity;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.galacticraft.api.component.GCDataComponents;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.machine.workbench.RocketRefit;
import dev.galacticraft.mod.screen.RocketPaintMenu;
import dev.galacticraft.mod.screen.RocketWorkbenchMenu;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * The rocket workbench: where rockets are built from their parts, refitted and painted. It holds
 * the stack being painted, and counts each change to it, so that a paint request made on an older
 * view of it can be refused; and the items of the refitted rocket's upgrade, whose data the rocket
 * takes and which go with it on its stack (its container component), coming back when it is put in.
 */
public class RocketWorkbenchBlockEntity extends class_2586 {
    /** The rocket or module on the paint page. */
    public final class_1277 paintInput = new class_1277(1) {
        @Override
        public void method_5431() {
            RocketWorkbenchBlockEntity.this.paintRevision++;
            RocketWorkbenchBlockEntity.this.method_5431();
        }
    };
    /** How many times the paint input has changed. */
    public int paintRevision;
    /** The rocket being refitted (slot 0) and the module going in or coming out (slot 1). */
    public final class_1277 refit = new class_1277(2) {
        @Override
        public void method_5431() {
            this.method_5438(0).method_57825(class_9334.field_49622, class_9288.field_49334).method_57492(RocketWorkbenchBlockEntity.this.upgradeItems.method_54454());
            RocketWorkbenchBlockEntity.this.fitUpgrade();
            RocketWorkbenchBlockEntity.this.method_5431();
        }
    };
    /** The items of the rocket's upgrade: a slot for each chest that the storage upgrade is configured to take. */
    public final class_1277 upgradeItems = new class_1277(3) {
        @Override
        public void method_5431() {
            RocketWorkbenchBlockEntity.this.fitUpgrade();
        }
    };

    public RocketWorkbenchBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.ROCKET_WORKBENCH, pos, state);
    }

    /** The rocket in the workbench takes the data that its upgrade makes of the upgrade items, and carries the items. */
    private void fitUpgrade() {
        class_1799 rocket = this.refit.method_5438(0);
        if (rocket.method_7960() || this.method_10997() == null) return;
        rocket.method_57379(GCDataComponents.ROCKET_DATA, RocketRefit.data(rocket).withUpgradeItems(this.method_10997().method_30349(), this.upgradeItems.method_54454()));
        rocket.method_57379(class_9334.field_49622, class_9288.method_57493(this.upgradeItems.method_54454()));
        this.method_5431();
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        tag.method_10566("Paint", class_1262.method_5426(new class_2487(), this.paintInput.method_54454(), registries));
        tag.method_10566("Refit", class_1262.method_5426(new class_2487(), this.refit.method_54454(), registries));
        tag.method_10566("Upgrade", class_1262.method_5426(new class_2487(), this.upgradeItems.method_54454(), registries));
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        class_1262.method_5429(tag.method_10562("Paint"), this.paintInput.method_54454(), registries);
        class_1262.method_5429(tag.method_10562("Refit"), this.refit.method_54454(), registries);
        class_1262.method_5429(tag.method_10562("Upgrade"), this.upgradeItems.method_54454(), registries);
    }

    /** The workbench's menu, open on a page (or its first page, for null). */
    public ExtendedMenuProvider menuOn(@Nullable class_2960 page) {
        return this.provider(page, "container.galacticraft.rocket_workbench", (syncId, inventory) -> new RocketWorkbenchMenu(syncId, this, inventory, page));
    }

    /** The paint menu, which goes back to the workbench on that page. */
    public ExtendedMenuProvider paintMenu(@Nullable class_2960 page) {
        return this.provider(page, "container.galacticraft.rocket_paint", (syncId, inventory) -> new RocketPaintMenu(syncId, this, inventory, page));
    }

    private ExtendedMenuProvider provider(@Nullable class_2960 page, String title, BiFunction<Integer, class_1661, class_1703> menu) {
        RocketWorkbenchBlockEntity workbench = this;
        return new ExtendedMenuProvider() {
            @Override
            public void saveExtraData(class_2540 buf) {
                RocketWorkbenchMenu.OpeningData.STREAM_CODEC.encode(buf, new RocketWorkbenchMenu.OpeningData(workbench.method_11016(), Optional.ofNullable(page)));
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471(title);
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                return menu.apply(syncId, inventory);
            }
        };
    }
}
