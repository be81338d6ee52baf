package io.oblavio.bbs_mclights;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Knot;

import org.junit.runners.BlockJUnit4ClassRunner;

/** Runs a test class through the launcher, as the game loads the mod. */
public class KnotRunner extends BlockJUnit4ClassRunner {
    public KnotRunner(Class<?> testClass) throws Exception {
        super(Knot.launch(EnvType.CLIENT).loadClass(testClass.getName()));
    }
}
