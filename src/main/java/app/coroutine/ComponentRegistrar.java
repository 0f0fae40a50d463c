/*
 * Fills a registry with 141 entries, one per numbered service class, and exposes that work as a
 * one-argument Kotlin function. A call to invoke casts its argument to Registry and passes it to
 * registerAll. For each numbered pair, registerAll builds a Binding from the service class, the
 * matching component singleton and the constant 1, and turns it into an entry with
 * ComponentFactory.create. It submits that entry only if the registry reports itself enabled at
 * that moment. The pairs run from 001 to 141, so submission order follows the numeric suffix, and
 * all effects land in the registry passed in, since the class holds no state of its own.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Extending Lambda and implementing the raw Function1 lets Kotlin code hold this object where a
 * function of one argument returning Unit is expected. Because the class is final and has no
 * instance fields, its behaviour comes entirely from invoke and registerAll, and every instance
 * behaves the same.
 */
public final class ComponentRegistrar extends Lambda implements Function1 {
    /**
     * Shared instance created when this class is initialized. The class carries no state, so
     * callers can pass this one object wherever the function is needed. The public constructor
     * still allows other instances, and they are interchangeable with this one.
     */
    public static final ComponentRegistrar instance = new ComponentRegistrar();

    public ComponentRegistrar() {
        // The 1 is the arity recorded by Lambda, and it matches the single parameter that invoke
        // accepts. A different value would make the arity this object reports disagree with its
        // Function1 shape.
        super(1);
    }

    // Each service gets a binding; the created entry is registered only while the registry is enabled.
    public final void registerAll(Registry registry) {

        // Reading a static, non-constant field initializes Component001 if that class is not yet
        // initialized. The first call to registerAll can therefore run component static
        // initializers one by one in numeric order. An exception from any of them ends the method
        // at that block.
        Component001 component001 = Component001.instance;
        // The Binding combines the value Reflection.kotlinClass derives from the Service001 class
        // literal with the Component001 singleton and the constant 1, and every block passes that
        // same third argument. The registry is handed to create together with the binding, so the
        // factory receives the target registry before the enabled check below runs.
        ComponentEntry obj = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service001.class),
                component001, 1), registry);
        // The check comes after create, so the entry is built whether or not it will be submitted.
        // Any effect create has on the registry therefore happens in both cases. If create itself
        // changes the enabled state, this check already sees the changed state.
        if (registry.isEnabled()) {
            // Entries are submitted one at a time in block order. Of the entries this method
            // submits, Service001's entry reaches the registry first.
            registry.register(obj);
        }
        // Each block pairs ComponentNNN with ServiceNNN through their shared three-digit suffix,
        // and nothing in this method checks that pairing. When editing a block, change both names
        // together, or a service ends up bound to another block's component.
        Component002 component002 = Component002.instance;
        ComponentEntry obj2 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service002.class),
                component002, 1), registry);
        // isEnabled is read again in every block rather than once at the start, so the enabled
        // state is sampled 141 times. For example, if it turns false right after block 2 is
        // submitted, blocks 3 to 141 still create their entries but submit none of them.
        if (registry.isEnabled()) {
            registry.register(obj2);
        }
        Component003 component003 = Component003.instance;
        ComponentEntry obj3 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service003.class),
                component003, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj3);
        }
        Component004 component004 = Component004.instance;
        ComponentEntry obj4 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service004.class),
                component004, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj4);
        }
        Component005 component005 = Component005.instance;
        ComponentEntry obj5 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service005.class),
                component005, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj5);
        }
        Component006 component006 = Component006.instance;
        ComponentEntry obj6 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service006.class),
                component006, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj6);
        }
        Component007 component007 = Component007.instance;
        ComponentEntry obj7 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service007.class),
                component007, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj7);
        }
        Component008 component008 = Component008.instance;
        ComponentEntry obj8 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service008.class),
                component008, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj8);
        }
        Component009 component009 = Component009.instance;
        ComponentEntry obj9 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service009.class),
                component009, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj9);
        }
        Component010 component010 = Component010.instance;
        ComponentEntry obj10 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service010.class),
                component010, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj10);
        }
        Component011 component011 = Component011.instance;
        ComponentEntry obj11 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service011.class),
                component011, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj11);
        }
        Component012 component012 = Component012.instance;
        ComponentEntry obj12 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service012.class),
                component012, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj12);
        }
        Component013 component013 = Component013.instance;
        ComponentEntry obj13 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service013.class),
                component013, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj13);
        }
        Component014 component014 = Component014.instance;
        ComponentEntry obj14 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service014.class),
                component014, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj14);
        }
        Component015 component015 = Component015.instance;
        ComponentEntry obj15 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service015.class),
                component015, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj15);
        }
        Component016 component016 = Component016.instance;
        ComponentEntry obj16 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service016.class),
                component016, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj16);
        }
        Component017 component017 = Component017.instance;
        ComponentEntry obj17 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service017.class),
                component017, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj17);
        }
        Component018 component018 = Component018.instance;
        ComponentEntry obj18 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service018.class),
                component018, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj18);
        }
        Component019 component019 = Component019.instance;
        ComponentEntry obj19 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service019.class),
                component019, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj19);
        }
        Component020 component020 = Component020.instance;
        ComponentEntry obj20 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service020.class),
                component020, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj20);
        }
        // The blocks have no try or rollback. If create or register throws here, entries 1 to 20
        // that were already submitted stay in the registry, and blocks 22 to 141 do not run. The
        // exception passes out through registerAll and invoke to the caller.
        Component021 component021 = Component021.instance;
        ComponentEntry obj21 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service021.class),
                component021, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj21);
        }
        Component022 component022 = Component022.instance;
        ComponentEntry obj22 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service022.class),
                component022, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj22);
        }
        Component023 component023 = Component023.instance;
        ComponentEntry obj23 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service023.class),
                component023, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj23);
        }
        Component024 component024 = Component024.instance;
        ComponentEntry obj24 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service024.class),
                component024, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj24);
        }
        Component025 component025 = Component025.instance;
        ComponentEntry obj25 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service025.class),
                component025, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj25);
        }
        Component026 component026 = Component026.instance;
        ComponentEntry obj26 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service026.class),
                component026, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj26);
        }
        Component027 component027 = Component027.instance;
        ComponentEntry obj27 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service027.class),
                component027, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj27);
        }
        Component028 component028 = Component028.instance;
        ComponentEntry obj28 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service028.class),
                component028, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj28);
        }
        Component029 component029 = Component029.instance;
        ComponentEntry obj29 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service029.class),
                component029, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj29);
        }
        Component030 component030 = Component030.instance;
        ComponentEntry obj30 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service030.class),
                component030, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj30);
        }
        Component031 component031 = Component031.instance;
        ComponentEntry obj31 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service031.class),
                component031, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj31);
        }
        Component032 component032 = Component032.instance;
        ComponentEntry obj32 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service032.class),
                component032, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj32);
        }
        Component033 component033 = Component033.instance;
        ComponentEntry obj33 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service033.class),
                component033, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj33);
        }
        Component034 component034 = Component034.instance;
        ComponentEntry obj34 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service034.class),
                component034, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj34);
        }
        Component035 component035 = Component035.instance;
        ComponentEntry obj35 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service035.class),
                component035, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj35);
        }
        Component036 component036 = Component036.instance;
        ComponentEntry obj36 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service036.class),
                component036, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj36);
        }
        Component037 component037 = Component037.instance;
        ComponentEntry obj37 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service037.class),
                component037, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj37);
        }
        Component038 component038 = Component038.instance;
        ComponentEntry obj38 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service038.class),
                component038, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj38);
        }
        Component039 component039 = Component039.instance;
        ComponentEntry obj39 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service039.class),
                component039, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj39);
        }
        Component040 component040 = Component040.instance;
        ComponentEntry obj40 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service040.class),
                component040, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj40);
        }
        Component041 component041 = Component041.instance;
        ComponentEntry obj41 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service041.class),
                component041, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj41);
        }
        Component042 component042 = Component042.instance;
        ComponentEntry obj42 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service042.class),
                component042, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj42);
        }
        Component043 component043 = Component043.instance;
        ComponentEntry obj43 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service043.class),
                component043, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj43);
        }
        Component044 component044 = Component044.instance;
        ComponentEntry obj44 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service044.class),
                component044, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj44);
        }
        Component045 component045 = Component045.instance;
        ComponentEntry obj45 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service045.class),
                component045, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj45);
        }
        Component046 component046 = Component046.instance;
        ComponentEntry obj46 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service046.class),
                component046, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj46);
        }
        Component047 component047 = Component047.instance;
        ComponentEntry obj47 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service047.class),
                component047, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj47);
        }
        Component048 component048 = Component048.instance;
        ComponentEntry obj48 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service048.class),
                component048, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj48);
        }
        Component049 component049 = Component049.instance;
        ComponentEntry obj49 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service049.class),
                component049, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj49);
        }
        // Each entry variable is used once, right after it is created, so removing or moving a
        // block affects only that service's entry and its place in the order. With the registry
        // enabled throughout, 49 entries have been submitted before this block, and this entry is
        // the fiftieth.
        Component050 component050 = Component050.instance;
        ComponentEntry obj50 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service050.class),
                component050, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj50);
        }
        Component051 component051 = Component051.instance;
        ComponentEntry obj51 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service051.class),
                component051, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj51);
        }
        Component052 component052 = Component052.instance;
        ComponentEntry obj52 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service052.class),
                component052, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj52);
        }
        Component053 component053 = Component053.instance;
        ComponentEntry obj53 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service053.class),
                component053, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj53);
        }
        Component054 component054 = Component054.instance;
        ComponentEntry obj54 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service054.class),
                component054, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj54);
        }
        Component055 component055 = Component055.instance;
        ComponentEntry obj55 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service055.class),
                component055, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj55);
        }
        Component056 component056 = Component056.instance;
        ComponentEntry obj56 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service056.class),
                component056, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj56);
        }
        Component057 component057 = Component057.instance;
        ComponentEntry obj57 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service057.class),
                component057, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj57);
        }
        Component058 component058 = Component058.instance;
        ComponentEntry obj58 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service058.class),
                component058, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj58);
        }
        Component059 component059 = Component059.instance;
        ComponentEntry obj59 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service059.class),
                component059, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj59);
        }
        Component060 component060 = Component060.instance;
        ComponentEntry obj60 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service060.class),
                component060, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj60);
        }
        Component061 component061 = Component061.instance;
        // The Service061.class literal does not initialize Service061, unlike the component field
        // read on the line above. Only component classes can have their static initializers run as
        // a side effect of these blocks.
        ComponentEntry obj61 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service061.class),
                component061, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj61);
        }
        Component062 component062 = Component062.instance;
        ComponentEntry obj62 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service062.class),
                component062, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj62);
        }
        Component063 component063 = Component063.instance;
        ComponentEntry obj63 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service063.class),
                component063, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj63);
        }
        Component064 component064 = Component064.instance;
        ComponentEntry obj64 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service064.class),
                component064, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj64);
        }
        Component065 component065 = Component065.instance;
        ComponentEntry obj65 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service065.class),
                component065, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj65);
        }
        Component066 component066 = Component066.instance;
        ComponentEntry obj66 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service066.class),
                component066, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj66);
        }
        Component067 component067 = Component067.instance;
        ComponentEntry obj67 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service067.class),
                component067, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj67);
        }
        Component068 component068 = Component068.instance;
        ComponentEntry obj68 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service068.class),
                component068, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj68);
        }
        Component069 component069 = Component069.instance;
        ComponentEntry obj69 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service069.class),
                component069, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj69);
        }
        Component070 component070 = Component070.instance;
        ComponentEntry obj70 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service070.class),
                component070, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj70);
        }
        Component071 component071 = Component071.instance;
        ComponentEntry obj71 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service071.class),
                component071, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj71);
        }
        // Creation and submission alternate within each block rather than running as two passes.
        // The registry receives entry 72 before create is ever called for Service073, so create
        // sees, of this method's entries, only those from earlier blocks that passed the enabled
        // check.
        Component072 component072 = Component072.instance;
        ComponentEntry obj72 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service072.class),
                component072, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj72);
        }
        Component073 component073 = Component073.instance;
        ComponentEntry obj73 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service073.class),
                component073, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj73);
        }
        Component074 component074 = Component074.instance;
        ComponentEntry obj74 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service074.class),
                component074, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj74);
        }
        Component075 component075 = Component075.instance;
        ComponentEntry obj75 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service075.class),
                component075, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj75);
        }
        Component076 component076 = Component076.instance;
        ComponentEntry obj76 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service076.class),
                component076, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj76);
        }
        Component077 component077 = Component077.instance;
        ComponentEntry obj77 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service077.class),
                component077, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj77);
        }
        Component078 component078 = Component078.instance;
        ComponentEntry obj78 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service078.class),
                component078, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj78);
        }
        Component079 component079 = Component079.instance;
        ComponentEntry obj79 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service079.class),
                component079, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj79);
        }
        Component080 component080 = Component080.instance;
        ComponentEntry obj80 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service080.class),
                component080, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj80);
        }
        Component081 component081 = Component081.instance;
        ComponentEntry obj81 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service081.class),
                component081, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj81);
        }
        Component082 component082 = Component082.instance;
        ComponentEntry obj82 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service082.class),
                component082, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj82);
        }
        Component083 component083 = Component083.instance;
        ComponentEntry obj83 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service083.class),
                component083, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj83);
        }
        Component084 component084 = Component084.instance;
        ComponentEntry obj84 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service084.class),
                component084, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj84);
        }
        Component085 component085 = Component085.instance;
        ComponentEntry obj85 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service085.class),
                component085, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj85);
        }
        Component086 component086 = Component086.instance;
        ComponentEntry obj86 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service086.class),
                component086, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj86);
        }
        Component087 component087 = Component087.instance;
        ComponentEntry obj87 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service087.class),
                component087, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj87);
        }
        Component088 component088 = Component088.instance;
        ComponentEntry obj88 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service088.class),
                component088, 1), registry);
        // When this check fails, the entry created just above is left unused by this method. It
        // stays reachable only if create stored a reference to it elsewhere.
        if (registry.isEnabled()) {
            registry.register(obj88);
        }
        Component089 component089 = Component089.instance;
        ComponentEntry obj89 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service089.class),
                component089, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj89);
        }
        Component090 component090 = Component090.instance;
        ComponentEntry obj90 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service090.class),
                component090, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj90);
        }
        Component091 component091 = Component091.instance;
        ComponentEntry obj91 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service091.class),
                component091, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj91);
        }
        Component092 component092 = Component092.instance;
        ComponentEntry obj92 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service092.class),
                component092, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj92);
        }
        Component093 component093 = Component093.instance;
        ComponentEntry obj93 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service093.class),
                component093, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj93);
        }
        Component094 component094 = Component094.instance;
        ComponentEntry obj94 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service094.class),
                component094, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj94);
        }
        Component095 component095 = Component095.instance;
        ComponentEntry obj95 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service095.class),
                component095, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj95);
        }
        Component096 component096 = Component096.instance;
        ComponentEntry obj96 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service096.class),
                component096, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj96);
        }
        Component097 component097 = Component097.instance;
        ComponentEntry obj97 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service097.class),
                component097, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj97);
        }
        Component098 component098 = Component098.instance;
        ComponentEntry obj98 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service098.class),
                component098, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj98);
        }
        Component099 component099 = Component099.instance;
        ComponentEntry obj99 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service099.class),
                component099, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj99);
        }
        // Count check: with the registry enabled throughout, this block makes the hundredth create
        // call and the hundredth register call. With it disabled throughout, this is still the
        // hundredth create call, but register has not been called at all.
        Component100 component100 = Component100.instance;
        ComponentEntry obj100 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service100.class),
                component100, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj100);
        }
        Component101 component101 = Component101.instance;
        ComponentEntry obj101 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service101.class),
                component101, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj101);
        }
        Component102 component102 = Component102.instance;
        ComponentEntry obj102 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service102.class),
                component102, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj102);
        }
        Component103 component103 = Component103.instance;
        ComponentEntry obj103 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service103.class),
                component103, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj103);
        }
        Component104 component104 = Component104.instance;
        ComponentEntry obj104 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service104.class),
                component104, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj104);
        }
        Component105 component105 = Component105.instance;
        ComponentEntry obj105 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service105.class),
                component105, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj105);
        }
        Component106 component106 = Component106.instance;
        ComponentEntry obj106 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service106.class),
                component106, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj106);
        }
        Component107 component107 = Component107.instance;
        ComponentEntry obj107 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service107.class),
                component107, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj107);
        }
        Component108 component108 = Component108.instance;
        ComponentEntry obj108 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service108.class),
                component108, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj108);
        }
        Component109 component109 = Component109.instance;
        ComponentEntry obj109 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service109.class),
                component109, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj109);
        }
        Component110 component110 = Component110.instance;
        ComponentEntry obj110 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service110.class),
                component110, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj110);
        }
        Component111 component111 = Component111.instance;
        ComponentEntry obj111 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service111.class),
                component111, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj111);
        }
        Component112 component112 = Component112.instance;
        ComponentEntry obj112 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service112.class),
                component112, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj112);
        }
        Component113 component113 = Component113.instance;
        ComponentEntry obj113 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service113.class),
                component113, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj113);
        }
        Component114 component114 = Component114.instance;
        ComponentEntry obj114 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service114.class),
                component114, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj114);
        }
        // registerAll keeps no record of earlier runs. Calling it again, or invoking the function
        // twice, repeats all 141 create calls and up to 141 register calls with new entries, and
        // nothing here skips services already handled.
        Component115 component115 = Component115.instance;
        ComponentEntry obj115 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service115.class),
                component115, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj115);
        }
        Component116 component116 = Component116.instance;
        ComponentEntry obj116 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service116.class),
                component116, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj116);
        }
        Component117 component117 = Component117.instance;
        ComponentEntry obj117 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service117.class),
                component117, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj117);
        }
        Component118 component118 = Component118.instance;
        ComponentEntry obj118 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service118.class),
                component118, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj118);
        }
        Component119 component119 = Component119.instance;
        ComponentEntry obj119 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service119.class),
                component119, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj119);
        }
        Component120 component120 = Component120.instance;
        ComponentEntry obj120 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service120.class),
                component120, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj120);
        }
        Component121 component121 = Component121.instance;
        ComponentEntry obj121 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service121.class),
                component121, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj121);
        }
        Component122 component122 = Component122.instance;
        ComponentEntry obj122 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service122.class),
                component122, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj122);
        }
        Component123 component123 = Component123.instance;
        ComponentEntry obj123 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service123.class),
                component123, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj123);
        }
        Component124 component124 = Component124.instance;
        ComponentEntry obj124 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service124.class),
                component124, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj124);
        }
        Component125 component125 = Component125.instance;
        ComponentEntry obj125 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service125.class),
                component125, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj125);
        }
        Component126 component126 = Component126.instance;
        ComponentEntry obj126 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service126.class),
                component126, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj126);
        }
        Component127 component127 = Component127.instance;
        ComponentEntry obj127 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service127.class),
                component127, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj127);
        }
        Component128 component128 = Component128.instance;
        ComponentEntry obj128 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service128.class),
                component128, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj128);
        }
        Component129 component129 = Component129.instance;
        ComponentEntry obj129 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service129.class),
                component129, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj129);
        }
        // A new Binding is constructed in each block and handed straight to create, so no binding
        // object is shared between services. Only the registry reference and the constant 1 are
        // common to all 141 create calls.
        Component130 component130 = Component130.instance;
        ComponentEntry obj130 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service130.class),
                component130, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj130);
        }
        Component131 component131 = Component131.instance;
        ComponentEntry obj131 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service131.class),
                component131, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj131);
        }
        Component132 component132 = Component132.instance;
        ComponentEntry obj132 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service132.class),
                component132, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj132);
        }
        Component133 component133 = Component133.instance;
        ComponentEntry obj133 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service133.class),
                component133, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj133);
        }
        Component134 component134 = Component134.instance;
        ComponentEntry obj134 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service134.class),
                component134, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj134);
        }
        Component135 component135 = Component135.instance;
        ComponentEntry obj135 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service135.class),
                component135, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj135);
        }
        Component136 component136 = Component136.instance;
        ComponentEntry obj136 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service136.class),
                component136, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj136);
        }
        Component137 component137 = Component137.instance;
        ComponentEntry obj137 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service137.class),
                component137, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj137);
        }
        Component138 component138 = Component138.instance;
        ComponentEntry obj138 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service138.class),
                component138, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj138);
        }
        Component139 component139 = Component139.instance;
        ComponentEntry obj139 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service139.class),
                component139, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj139);
        }
        Component140 component140 = Component140.instance;
        ComponentEntry obj140 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service140.class),
                component140, 1), registry);
        if (registry.isEnabled()) {
            registry.register(obj140);
        }
        // Last pair in the sequence. A further service would need its own block in the same
        // create-then-check shape, placed where its position in the submission order is wanted.
        Component141 component141 = Component141.instance;
        ComponentEntry obj141 = ComponentFactory.create(new Binding(Reflection.kotlinClass(Service141.class),
                component141, 1), registry);
        if (registry.isEnabled()) {
            // After this block the method returns. In total it has made 141 create calls and
            // between 0 and 141 register calls, one for each block whose check saw the registry
            // enabled.
            registry.register(obj141);
        }
    }

    /**
     * invoke is the Function1 entry point that Kotlin callers reach when they call this object as
     * a function. All of its work goes through registerAll.
     */
    @Override
    public final Object invoke(Object value) {
        // The cast accepts only Registry instances and throws ClassCastException before any block
        // runs if the argument is any other type. A null argument passes the cast and reaches
        // registerAll as null.
        registerAll((Registry) value);
        // Unit.INSTANCE is the single value a Kotlin function returning Unit gives back, so the
        // caller receives no data from the call. Its only effect is on the registry.
        return Unit.INSTANCE;
    }
}
