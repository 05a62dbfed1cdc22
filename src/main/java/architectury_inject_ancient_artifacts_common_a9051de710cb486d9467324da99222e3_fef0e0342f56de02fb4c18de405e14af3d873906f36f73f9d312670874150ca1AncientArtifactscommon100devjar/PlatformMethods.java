/*
 * Reports which loader this build targets: getCurrentTarget always returns the fixed string
 * "neoforge".
 */
package architectury_inject_ancient_artifacts_common_a9051de710cb486d9467324da99222e3_fef0e0342f56de02fb4c18de405e14af3d873906f36f73f9d312670874150ca1AncientArtifactscommon100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
