/*
 * Builds a fixed catalogue of polygon layouts out of public static double arrays, all filled in
 * once when the class is first initialised. Each region is five parallel rows grouped into a
 * double[][], and the regions of one layout are grouped into a double[][][]. The field model then
 * collects 37 layouts, so model[layout][region][row][vertex] reaches a single number. Literal
 * coordinates lie between 0 and 720. A few vertices of layout 0 are computed by GeometryUtils
 * calls during static initialisation. The class declares no methods, so callers index these arrays
 * directly and all of them share the same array objects.
 */
package com.lormevio.commont.utils;

/**
 * Only static fields are declared and no constructor is written, so Java supplies a public
 * no-argument constructor, and an instance carries no state of its own. Every field is public,
 * static and not final. A caller can replace a whole row or overwrite single entries. Because each
 * grouping array holds references to the row arrays rather than copies, such a change is seen
 * through every path that reaches that row, including the top-level model array.
 */
public class ArcModelUtils {

    // Each region holds its x coordinates, y coordinates and three per-vertex attribute rows.
    public static double[] afterX0_0 = new double[]{360f,550f,478f,242f,170f};
    public static double[] afterY0_0 = new double[]{160f,300,520,520,300};
    /**
     * Zero-filled attribute rows such as this one and the two below are written out in full, one
     * entry per pentagon vertex, rather than left empty. A reader indexing them by vertex
     * therefore gets 0 instead of an index error.
     */
    public static double[] afterExternalT0_0 = new double[]{0,0,0,0,0};
    public static double[] afterWithinT0_0 = new double[]{0,0,0,0,0};
    public static double[] afterWithinTs0_0 = new double[]{0,0,0,0,0};
    /**
     * model_0 stores references to the five arrays above in the order x, y, then the three
     * attribute rows. That row order is the same in every region of the class, so index 0 of any
     * region is its x row and index 1 its y row.
     */
    public static double[][] model_0 = {afterX0_0,afterY0_0,afterExternalT0_0,afterWithinT0_0,afterWithinTs0_0};


    /**
     * The second entry of this x row and the fourth entry of afterY0_1 are computed by
     * GeometryUtils during class initialisation. Their first four arguments are pentagon vertices:
     * (360,160) with (550,300) for the x value, and (360,160) with (170,300) for the y value. The
     * literal each result is paired with equals the call's last argument, 0. If either call
     * throws, the first access to ArcModelUtils fails with ExceptionInInitializerError and later
     * accesses fail with NoClassDefFoundError.
     */
    public static double[] afterX0_1 = new double[]{0,GeometryUtils.onExtendX(360,160,550,300,0),360,0};
    public static double[] afterY0_1 = new double[]{0,0,160,GeometryUtils.onExtendY(360,160,170,300,0)};
    /**
     * Attribute rows line up with the vertices by index. Vertex 2 of this region is (360,160), the
     * pentagon's first corner, and it carries the values 0, 2 and 0 from the three rows starting
     * here.
     */
    public static double[] afterExternalT0_1 = new double[]{1,5,0,8};
    public static double[] afterWithinT0_1 = new double[]{0,0,2,1};
    public static double[] afterWithinTs0_1 = new double[]{0,0,0,0};
    /**
     * model_1 is a four-vertex region running from (0,0) along y = 0 to the computed point, then
     * to the pentagon corner (360,160), then to the computed point on x = 0. Its rows are the
     * arrays declared just above, held by reference.
     */
    public static double[][] model_1 = {afterX0_1,afterY0_1,afterExternalT0_1,afterWithinT0_1,afterWithinTs0_1};

    /**
     * This triangle's first vertex comes from an onExtendX call with the same arguments as vertex
     * 1 of model_1. Its second vertex is computed from the pentagon edge (550,300) to (478,520).
     * Both computed x values are paired with y = 0, matching the last argument again. The third
     * vertex is the pentagon corner (550,300).
     */
    public static double[] afterX0_2 = new double[]{GeometryUtils.onExtendX(360,160,550,300,0),GeometryUtils.onExtendX(550,300,478,520,0),550};
    public static double[] afterY0_2 = new double[]{0,0,300};
    public static double[] afterExternalT0_2 = new double[]{6,5,0};
    public static double[] afterWithinT0_2 = new double[]{3,0,2};
    public static double[] afterWithinTs0_2 = new double[]{0,0,0,0};
    public static double[][] model_2 = {afterX0_2,afterY0_2,afterExternalT0_2,afterWithinT0_2,afterWithinTs0_2};

    /**
     * Region 3 of layout 0 starts at the computed point on y = 0 made by the same call as the
     * second vertex of model_2. It runs across to x = 720, down to (720,520), and back along y =
     * 520 to the pentagon corner (478,520).
     */
    public static double[] afterX0_3 = new double[]{GeometryUtils.onExtendX(550,300,478,520,0),720,720,478};
    public static double[] afterY0_3 = new double[]{0,0,520,520};
    public static double[] afterExternalT0_3 = new double[]{6,2,7,0};
    public static double[] afterWithinT0_3 = new double[]{7,0,0,8};
    public static double[] afterWithinTs0_3 = new double[]{0,0,0,0};
    public static double[][] model_3 = {afterX0_3,afterY0_3,afterExternalT0_3,afterWithinT0_3,afterWithinTs0_3};

    /**
     * Here the last argument to onExtendX is 720, and the computed x is paired with y = 720, the
     * same pairing as in the calls above. The segment passed in is the pentagon edge from
     * (170,300) to (242,520). The other three vertices are the corner (242,520) and the points
     * (720,520) and (720,720).
     */
    public static double[] afterX0_4 = new double[]{242,720,720,GeometryUtils.onExtendX(170,300,242,520,720)};
    public static double[] afterY0_4 = new double[]{520,520,720,720};
    public static double[] afterExternalT0_4 = new double[]{0,8,3,5};
    public static double[] afterWithinT0_4 = new double[]{6,5,0,0};
    public static double[] afterWithinTs0_4 = new double[]{0,0,0,0};
    public static double[][] model_4 = {afterX0_4,afterY0_4,afterExternalT0_4,afterWithinT0_4,afterWithinTs0_4};

    /**
     * model_5 repeats two computed values: its first y uses the same onExtendY call as model_1,
     * and its third x uses the same onExtendX call as model_4. The pentagon corner (170,300) sits
     * between them, and the region closes through (0,720).
     */
    public static double[] afterX0_5 = new double[]{0,170,GeometryUtils.onExtendX(170,300,242,520,720),0};
    public static double[] afterY0_5 = new double[]{GeometryUtils.onExtendY(360,160,170,300,0),300,720,720};
    public static double[] afterExternalT0_5 = new double[]{7,0,6,4};
    public static double[] afterWithinT0_5 = new double[]{0,8,7,0};
    public static double[] afterWithinTs0_5 = new double[]{0,0,0,0};
    public static double[][] model_5 = {afterX0_5,afterY0_5,afterExternalT0_5,afterWithinT0_5,afterWithinTs0_5};

    /**
     * model0 orders its regions model_0 through model_5, so model0[0] is the pentagon. Static
     * fields are initialised in the order they are written, which is why each grouping array comes
     * after all the rows it names. Java rejects a simple-name read of a static field in an
     * initializer placed before that field's declaration, so moving a grouping above its rows
     * stops compilation.
     */
    public static double[][][] model0= new double[][][]{
            model_0,model_1,model_2,model_3,model_4,model_5
    };

    /**
     * Layout 1 has five regions. Region 0 runs from the corner (0,0) along y = 0 to (200,0),
     * diagonally to (720,720), and back to (0,200). Its two diagonals, from (200,0) and from
     * (0,200) to (720,720), are also edges of model1_1 and model1_3.
     */
    public static double[] afterX1_0 = new double[]{0,200,720,0};
    public static double[] afterY1_0 = new double[]{0,0,720,200};
    public static double[] afterExternalT1_0 = new double[]{1,5,3,8};
    public static double[] afterWithinT1_0 = new double[]{0,8,0,1};
    public static double[] afterWithinTs1_0 = new double[]{0,0,0,0};
    /**
     * Worked example of the vertex indexing: vertex 1 of model1_0 is (200,0), and reading index 1
     * of its three attribute rows gives 5, 8 and 0.
     */
    public static double[][] model1_0 = {afterX1_0,afterY1_0,afterExternalT1_0,afterWithinT1_0,afterWithinTs1_0};

    /**
     * model1_1 and model1_2 are triangles with a common apex at (720,720) that split the top edge
     * at x = 480. model1_3 and model1_4 do the same along the left edge, split at y = 480. Each
     * row of these triangles has three entries, one per vertex.
     */
    public static double[] afterX1_1 = new double[]{200,480,720};
    public static double[] afterY1_1 = new double[]{0,0,720};
    public static double[] afterExternalT1_1 = new double[]{6,5,3};
    public static double[] afterWithinT1_1 = new double[]{3,8,0};
    public static double[] afterWithinTs1_1 = new double[]{0,0,0};
    public static double[][] model1_1 = {afterX1_1,afterY1_1,afterExternalT1_1,afterWithinT1_1,afterWithinTs1_1};

    public static double[] afterX1_2 = new double[]{480,720,720};
    public static double[] afterY1_2 = new double[]{0,0,720};
    public static double[] afterExternalT1_2 = new double[]{6,2,3};
    public static double[] afterWithinT1_2 = new double[]{3,0,0};
    public static double[] afterWithinTs1_2 = new double[]{0,0,0};
    public static double[][] model1_2 = {afterX1_2,afterY1_2,afterExternalT1_2,afterWithinT1_2,afterWithinTs1_2};

    public static double[] afterX1_3 = new double[]{0,720,0};
    public static double[] afterY1_3 = new double[]{200,720,480};
    public static double[] afterExternalT1_3 = new double[]{7,3,8};
    public static double[] afterWithinT1_3 = new double[]{6,0,1};
    public static double[] afterWithinTs1_3 = new double[]{0,0,0};
    public static double[][] model1_3 = {afterX1_3,afterY1_3,afterExternalT1_3,afterWithinT1_3,afterWithinTs1_3};

    public static double[] afterX1_4 = new double[]{0,720,0};
    public static double[] afterY1_4 = new double[]{480,720,720};
    public static double[] afterExternalT1_4 = new double[]{7,3,4};
    public static double[] afterWithinT1_4 = new double[]{6,0,0};
    public static double[] afterWithinTs1_4 = new double[]{0,0,0};
    public static double[][] model1_4 = {afterX1_4,afterY1_4,afterExternalT1_4,afterWithinT1_4,afterWithinTs1_4};

    /**
     * model1 lists its regions in suffix order, so model1[i] is model1_i for i from 0 to 4.
     */
    public static double[][][] model1 = new double[][][]{
            model1_0,model1_1,model1_2,model1_3,model1_4
    };

    /**
     * Layout 2 begins with an eight-vertex star centred on (360,360). Its tips (360,0), (720,360),
     * (360,720) and (0,360) lie where x or y is 0 or 720. Its inner vertices use only the values
     * 260 and 460 on both axes, 100 from the centre. All three attribute rows of the star are
     * zero.
     */
    public static double[] afterX2_0 = new double[]{360,460,720,460,360,260,0,260};
    public static double[] afterY2_0 = new double[]{0,260,360,460,720,460,360,260};
    public static double[] afterExternalT2_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[] afterWithinT2_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[] afterWithinTs2_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[][] model2_0 = {afterX2_0,afterY2_0,afterExternalT2_0,afterWithinT2_0,afterWithinTs2_0};

    /**
     * The eight triangles that follow fill the space between the star and the outer 0 to 720
     * square. Each joins two border points, one corner and one star tip, to the inner star vertex
     * between them. For example, model2_1 joins (0,0) and (360,0) to (260,260), and model2_4 joins
     * (720,360) and (720,720) to (460,460).
     */
    public static double[] afterX2_1 = new double[]{0,360,260};
    public static double[] afterY2_1 = new double[]{0,0,260};
    public static double[] afterExternalT2_1 = new double[]{1,5,0};
    public static double[] afterWithinT2_1 = new double[]{0,4,1};
    /**
     * Layouts 0 and 1 keep every afterWithinTs entry at zero, but this layout fills the third
     * attribute row too. Vertex 0 of model2_1, the corner (0,0), carries 1, 0 and 3 across the
     * three rows.
     */
    public static double[] afterWithinTs2_1 = new double[]{3,0,2};
    public static double[][] model2_1 = {afterX2_1,afterY2_1,afterExternalT2_1,afterWithinT2_1,afterWithinTs2_1};

    public static double[] afterX2_2 = new double[]{360,720,460};
    public static double[] afterY2_2 = new double[]{0,0,260};
    public static double[] afterExternalT2_2 = new double[]{6,2,0};
    public static double[] afterWithinT2_2 = new double[]{3,0,2};
    public static double[] afterWithinTs2_2 = new double[]{0,4,1};
    public static double[][] model2_2 = {afterX2_2,afterY2_2,afterExternalT2_2,afterWithinT2_2,afterWithinTs2_2};

    public static double[] afterX2_3 = new double[]{720,720,460};
    public static double[] afterY2_3 = new double[]{0,360,260};
    public static double[] afterExternalT2_3 = new double[]{2,7,0};
    public static double[] afterWithinT2_3 = new double[]{0,2,3};
    public static double[] afterWithinTs2_3 = new double[]{5,0,8};
    public static double[][] model2_3 = {afterX2_3,afterY2_3,afterExternalT2_3,afterWithinT2_3,afterWithinTs2_3};

    public static double[] afterX2_4 = new double[]{720,720,460};
    public static double[] afterY2_4 = new double[]{360,720,460};
    public static double[] afterExternalT2_4 = new double[]{8,3,0};
    public static double[] afterWithinT2_4 = new double[]{5,0,8};
    public static double[] afterWithinTs2_4 = new double[]{0,2,3};
    public static double[][] model2_4 = {afterX2_4,afterY2_4,afterExternalT2_4,afterWithinT2_4,afterWithinTs2_4};

    public static double[] afterX2_5 = new double[]{720,360,460};
    public static double[] afterY2_5 = new double[]{720,720,460};
    public static double[] afterExternalT2_5 = new double[]{3,5,0};
    public static double[] afterWithinT2_5 = new double[]{0,8,5};
    public static double[] afterWithinTs2_5 = new double[]{7,0,6};
    public static double[][] model2_5 = {afterX2_5,afterY2_5,afterExternalT2_5,afterWithinT2_5,afterWithinTs2_5};

    public static double[] afterX2_6 = new double[]{360,0,260};
    public static double[] afterY2_6 = new double[]{720,720,460};
    public static double[] afterExternalT2_6 = new double[]{6,4,0};
    public static double[] afterWithinT2_6 = new double[]{7,0,6};
    public static double[] afterWithinTs2_6 = new double[]{0,8,5};
    public static double[][] model2_6 = {afterX2_6,afterY2_6,afterExternalT2_6,afterWithinT2_6,afterWithinTs2_6};

    public static double[] afterX2_7 = new double[]{0,0,260};
    public static double[] afterY2_7 = new double[]{720,360,460};
    public static double[] afterExternalT2_7 = new double[]{4,7,0};
    public static double[] afterWithinT2_7 = new double[]{0,6,7};
    public static double[] afterWithinTs2_7 = new double[]{1,0,4};
    public static double[][] model2_7 = {afterX2_7,afterY2_7,afterExternalT2_7,afterWithinT2_7,afterWithinTs2_7};

    public static double[] afterX2_8 = new double[]{0,0,260};
    public static double[] afterY2_8 = new double[]{360,0,260};
    public static double[] afterExternalT2_8 = new double[]{8,1,0};
    public static double[] afterWithinT2_8 = new double[]{1,0,4};
    public static double[] afterWithinTs2_8 = new double[]{0,6,7};
    public static double[][] model2_8 = {afterX2_8,afterY2_8,afterExternalT2_8,afterWithinT2_8,afterWithinTs2_8};

    /**
     * The comma after model2_8 is a trailing comma, which Java allows in array initialisers and
     * which adds no element, so model2 holds nine regions.
     */
    public static double[][][] model2 = new double[][][]{
            model2_0,model2_1,model2_2,model2_3,model2_4,model2_5,model2_6,model2_7,model2_8,
    };

    /**
     * Layout 3 has three regions meeting at the centre (360,360). model3_0 is the top-left quarter
     * square. model3_1 runs from (360,0) along y = 0 and x = 720 to (720,720), then back along the
     * diagonal to the centre. model3_2 runs from (720,720) along y = 720 to (0,720), up to (0,360)
     * and across to the centre.
     */
    public static double[] afterX3_0 = new double[]{0,360,360,0};
    public static double[] afterY3_0 = new double[]{0,0,360,360};
    public static double[] afterExternalT3_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT3_0 = new double[]{0,4,7,0};
    public static double[] afterWithinTs3_0 = new double[]{0,0,2,1};
    /**
     * Vertex 2 of model3_0 is the shared centre (360,360), and its attribute values at index 2 are
     * 0, 7 and 2.
     */
    public static double[][] model3_0 = {afterX3_0,afterY3_0,afterExternalT3_0,afterWithinT3_0,afterWithinTs3_0};

    public static double[] afterX3_1 = new double[]{360,720,720,360};
    public static double[] afterY3_1 = new double[]{0,0,720,360};
    public static double[] afterExternalT3_1 = new double[]{6,2,3,0};
    public static double[] afterWithinT3_1 = new double[]{7,0,0,8};
    public static double[] afterWithinTs3_1 = new double[]{0,0,2,1};
    public static double[][] model3_1 = {afterX3_1,afterY3_1,afterExternalT3_1,afterWithinT3_1,afterWithinTs3_1};

    public static double[] afterX3_2 = new double[]{720,0,0,360};
    public static double[] afterY3_2 = new double[]{720,720,360,360};
    public static double[] afterExternalT3_2 = new double[]{3,4,7,0};
    public static double[] afterWithinT3_2 = new double[]{7,0,0,8};
    public static double[] afterWithinTs3_2 = new double[]{0,0,6,5};
    public static double[][] model3_2 = {afterX3_2,afterY3_2,afterExternalT3_2,afterWithinT3_2,afterWithinTs3_2};

    public static double[][][] model3 = new double[][][]{
            model3_0,model3_1,model3_2
    };

    /**
     * Layout 4 is five diamonds, each with its points 150 from its centre along the axes. model4_0
     * is centred on (360,360), and the others on (510,210), (510,510), (210,510) and (210,210).
     * Each outer diamond shares one edge with the central one; for example model4_1 and model4_0
     * both have the edge between (510,360) and (360,210). Every diamond lists its smallest-y point
     * first.
     */
    public static double[] afterX4_0 = new double[]{360,510,360,210};
    public static double[] afterY4_0 = new double[]{210,360,510,360};
    public static double[] afterExternalT4_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT4_0 = new double[]{8,7,4,3};
    public static double[] afterWithinTs4_0 = new double[]{7,4,3,8};
    /**
     * model4_0 is the only diamond of this layout with a nonzero afterWithinTs row; model4_1
     * through model4_4 hold zeros there.
     */
    public static double[][] model4_0 = {afterX4_0,afterY4_0,afterExternalT4_0,afterWithinT4_0,afterWithinTs4_0};

    public static double[] afterX4_1 = new double[]{510,660,510,360};
    public static double[] afterY4_1 = new double[]{60,210,360,210};
    public static double[] afterExternalT4_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT4_1 = new double[]{7,4,3,8};
    public static double[] afterWithinTs4_1 = new double[]{0,0,0,0};
    public static double[][] model4_1 = {afterX4_1,afterY4_1,afterExternalT4_1,afterWithinT4_1,afterWithinTs4_1};

    public static double[] afterX4_2 = new double[]{510,660,510,360};
    public static double[] afterY4_2 = new double[]{360,510,660,510};
    public static double[] afterExternalT4_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT4_2 = new double[]{8,7,4,3};
    public static double[] afterWithinTs4_2 = new double[]{0,0,0,0};
    public static double[][] model4_2 = {afterX4_2,afterY4_2,afterExternalT4_2,afterWithinT4_2,afterWithinTs4_2};

    public static double[] afterX4_3 = new double[]{210,360,210,60};
    public static double[] afterY4_3 = new double[]{360,510,660,510};
    public static double[] afterExternalT4_3 = new double[]{0,0,0,0};
    public static double[] afterWithinT4_3 = new double[]{7,4,3,8};
    public static double[] afterWithinTs4_3 = new double[]{0,0,0,0};
    public static double[][] model4_3 = {afterX4_3,afterY4_3,afterExternalT4_3,afterWithinT4_3,afterWithinTs4_3};

    public static double[] afterX4_4 = new double[]{210,360,210,60};
    public static double[] afterY4_4 = new double[]{60,210,360,210};
    public static double[] afterExternalT4_4 = new double[]{0,0,0,0};
    public static double[] afterWithinT4_4 = new double[]{8,7,4,3};
    public static double[] afterWithinTs4_4 = new double[]{0,0,0,0};
    public static double[][] model4_4 = {afterX4_4,afterY4_4,afterExternalT4_4,afterWithinT4_4,afterWithinTs4_4};

    public static double[][][] model4 = new double[][][]{
            model4_0,model4_1,model4_2,model4_3,model4_4
    };

    /**
     * Layout 5 starts with a hexagon whose lower boundary is the chain (400,0), (450,180),
     * (360,360), (180,450), (0,400). The next four regions sit along that chain. model5_1 uses the
     * segment from (400,0) to (450,180), model5_2 and model5_3 share the edge from (360,360) to
     * (720,720), and model5_4 uses the segment from (0,400) to (180,450).
     */
    public static double[] afterX5_0 = new double[]{0,400,450,360,180,0};
    public static double[] afterY5_0 = new double[]{0,0,180,360,450,400};
    public static double[] afterExternalT5_0 = new double[]{1,5,0,0,0,8};
    public static double[] afterWithinT5_0 = new double[]{0,8,7,2,3,0};
    public static double[] afterWithinTs5_0 = new double[]{0,0,4,3,2,1};
    public static double[][] model5_0 = {afterX5_0,afterY5_0,afterExternalT5_0,afterWithinT5_0,afterWithinTs5_0};

    public static double[] afterX5_1 = new double[]{400,720,720,450};
    public static double[] afterY5_1 = new double[]{0,0,360,180};
    public static double[] afterExternalT5_1 = new double[]{6,2,7,0};
    public static double[] afterWithinT5_1 = new double[]{1,0,0,2};
    public static double[] afterWithinTs5_1 = new double[]{0,0,2,1};
    public static double[][] model5_1 = {afterX5_1,afterY5_1,afterExternalT5_1,afterWithinT5_1,afterWithinTs5_1};

    public static double[] afterX5_2 = new double[]{450,720,720,360};
    public static double[] afterY5_2 = new double[]{180,360,720,360};
    public static double[] afterExternalT5_2 = new double[]{0,8,3,0};
    public static double[] afterWithinT5_2 = new double[]{6,5,2,1};
    /**
     * model5_2 and model5_3 carry the same afterWithinT and afterWithinTs values, 6,5,2,1 and
     * 7,0,0,8, but in separate arrays, so editing one region's row leaves the other unchanged.
     */
    public static double[] afterWithinTs5_2 = new double[]{7,0,0,8};
    public static double[][] model5_2 = {afterX5_2,afterY5_2,afterExternalT5_2,afterWithinT5_2,afterWithinTs5_2};

    public static double[] afterX5_3 = new double[]{360,720,360,180};
    public static double[] afterY5_3 = new double[]{360,720,720,450};
    public static double[] afterExternalT5_3 = new double[]{0,3,5,0};
    public static double[] afterWithinT5_3 = new double[]{6,5,2,1};
    public static double[] afterWithinTs5_3 = new double[]{7,0,0,8};
    public static double[][] model5_3 = {afterX5_3,afterY5_3,afterExternalT5_3,afterWithinT5_3,afterWithinTs5_3};

    public static double[] afterX5_4 = new double[]{0,180,360,0};
    public static double[] afterY5_4 = new double[]{400,450,720,720};
    public static double[] afterExternalT5_4 = new double[]{7,0,6,4};
    public static double[] afterWithinT5_4 = new double[]{6,5,0,0};
    public static double[] afterWithinTs5_4 = new double[]{0,6,7,0};
    public static double[][] model5_4 = {afterX5_4,afterY5_4,afterExternalT5_4,afterWithinT5_4,afterWithinTs5_4};

    public static double[][][] model5 = new double[][][]{
            model5_0,model5_1,model5_2,model5_3,model5_4
    };

    /**
     * Layout 6 makes two cuts. Region 0 is everything on the (0,0) side of the line from (720,240)
     * to (0,480). Regions 1 and 2 divide the rest along a cut from (360,360), the midpoint of that
     * line, down to (480,720).
     */
    public static double[] afterX6_0 = new double[]{0,720,720,0};
    public static double[] afterY6_0 = new double[]{0,0,240,480};
    public static double[] afterExternalT6_0 = new double[]{1,2,7,8};
    public static double[] afterWithinT6_0 = new double[]{0,0,4,3};
    public static double[] afterWithinTs6_0 = new double[]{0,0,0,0};
    public static double[][] model6_0 = {afterX6_0,afterY6_0,afterExternalT6_0,afterWithinT6_0,afterWithinTs6_0};

    public static double[] afterX6_1 = new double[]{360,720,720,480};
    public static double[] afterY6_1 = new double[]{360,240,720,720};
    public static double[] afterExternalT6_1 = new double[]{0,8,3,5};
    public static double[] afterWithinT6_1 = new double[]{6,5,0,0};
    public static double[] afterWithinTs6_1 = new double[]{3,0,0,4};
    public static double[][] model6_1 = {afterX6_1,afterY6_1,afterExternalT6_1,afterWithinT6_1,afterWithinTs6_1};

    public static double[] afterX6_2 = new double[]{0,360,480,0};
    public static double[] afterY6_2 = new double[]{480,360,720,720};
    public static double[] afterExternalT6_2 = new double[]{7,0,6,4};
    public static double[] afterWithinT6_2 = new double[]{6,5,0,0};
    public static double[] afterWithinTs6_2 = new double[]{0,8,7,0};
    public static double[][] model6_2 = {afterX6_2,afterY6_2,afterExternalT6_2,afterWithinT6_2,afterWithinTs6_2};

    public static double[][][] model6 = new double[][][]{
            model6_0,model6_1,model6_2
    };

    /**
     * Layout 7 places a diamond centred on (360,360) with points 200 out along each axis, plus
     * four pentagons around it. Each pentagon holds one corner of the square and touches the
     * diamond along one diamond edge. model7_1, for example, uses the edge from (360,160) to
     * (160,360).
     */
    public static double[] afterX7_0 = new double[]{360,560,360,160};
    public static double[] afterY7_0 = new double[]{160,360,560,360};
    public static double[] afterExternalT7_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT7_0 = new double[]{8,7,4,3};
    public static double[] afterWithinTs7_0 = new double[]{7,4,3,8};
    public static double[][] model7_0 = {afterX7_0,afterY7_0,afterExternalT7_0,afterWithinT7_0,afterWithinTs7_0};

    public static double[] afterX7_1 = new double[]{0,360,360,160,0};
    public static double[] afterY7_1 = new double[]{0,0,160,360,360};
    public static double[] afterExternalT7_1 = new double[]{1,5,0,0,8};
    public static double[] afterWithinT7_1 = new double[]{0,4,7,2,1};
    public static double[] afterWithinTs7_1 = new double[]{0,0,2,3,0};
    /**
     * Vertex 3 of model7_1 is the diamond point (160,360). Index 3 of its attribute rows gives 0,
     * 2 and 3.
     */
    public static double[][] model7_1 = {afterX7_1,afterY7_1,afterExternalT7_1,afterWithinT7_1,afterWithinTs7_1};

    public static double[] afterX7_2 = new double[]{360,720,720,560,360};
    public static double[] afterY7_2 = new double[]{0,0,360,360,160};
    public static double[] afterExternalT7_2 = new double[]{6,2,7,0,0};
    public static double[] afterWithinT7_2 = new double[]{7,0,2,1,8};
    public static double[] afterWithinTs7_2 = new double[]{0,0,0,4,1};
    public static double[][] model7_2 = {afterX7_2,afterY7_2,afterExternalT7_2,afterWithinT7_2,afterWithinTs7_2};

    public static double[] afterX7_3 = new double[]{560,720,720,360,360};
    public static double[] afterY7_3 = new double[]{360,360,720,720,560};
    public static double[] afterExternalT7_3 = new double[]{0,8,3,5,0};
    public static double[] afterWithinT7_3 = new double[]{6,5,0,8,3};
    public static double[] afterWithinTs7_3 = new double[]{7,0,0,0,6};
    public static double[][] model7_3 = {afterX7_3,afterY7_3,afterExternalT7_3,afterWithinT7_3,afterWithinTs7_3};

    public static double[] afterX7_4 = new double[]{0,160,360,360,0};
    public static double[] afterY7_4 = new double[]{360,360,560,720,720};
    public static double[] afterExternalT7_4 = new double[]{7,0,0,6,4};
    public static double[] afterWithinT7_4 = new double[]{6,5,4,7,0};
    public static double[] afterWithinTs7_4 = new double[]{0,8,5,0,0};
    public static double[][] model7_4 = {afterX7_4,afterY7_4,afterExternalT7_4,afterWithinT7_4,afterWithinTs7_4};

    public static double[][][] model7 = new double[][][]{
            model7_0,model7_1,model7_2,model7_3,model7_4
    };

    /**
     * Layout 8 divides the square around the interior point (150,280), which appears in all five
     * of its regions. The cuts from that point end on the border at (500,0), (720,460), (360,720),
     * (0,540) and (0,80). model8_4 is the small triangle between the last two.
     */
    public static double[] afterX8_0 = new double[]{0,500,150,0};
    public static double[] afterY8_0 = new double[]{0,0,280,80};
    public static double[] afterExternalT8_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT8_0 = new double[]{0,0,2,1};
    public static double[] afterWithinTs8_0 = new double[]{0,0,0,0};
    public static double[][] model8_0 = {afterX8_0,afterY8_0,afterExternalT8_0,afterWithinT8_0,afterWithinTs8_0};

    public static double[] afterX8_1 = new double[]{500,720,720,150};
    public static double[] afterY8_1 = new double[]{0,0,460,280};
    public static double[] afterExternalT8_1 = new double[]{6,2,7,0};
    public static double[] afterWithinT8_1 = new double[]{7,0,0,8};
    public static double[] afterWithinTs8_1 = new double[]{0,0,0,0};
    public static double[][] model8_1 = {afterX8_1,afterY8_1,afterExternalT8_1,afterWithinT8_1,afterWithinTs8_1};

    public static double[] afterX8_2 = new double[]{150,720,720,360};
    public static double[] afterY8_2 = new double[]{280,460,720,720};
    public static double[] afterExternalT8_2 = new double[]{0,8,3,5};
    public static double[] afterWithinT8_2 = new double[]{6,5,0,0};
    public static double[] afterWithinTs8_2 = new double[]{0,0,0,0};
    public static double[][] model8_2 = {afterX8_2,afterY8_2,afterExternalT8_2,afterWithinT8_2,afterWithinTs8_2};

    public static double[] afterX8_3 = new double[]{150,360,0,0};
    public static double[] afterY8_3 = new double[]{280,720,720,540};
    public static double[] afterExternalT8_3 = new double[]{0,6,4,7};
    public static double[] afterWithinT8_3 = new double[]{8,7,0,0};
    public static double[] afterWithinTs8_3 = new double[]{0,0,0,0};
    public static double[][] model8_3 = {afterX8_3,afterY8_3,afterExternalT8_3,afterWithinT8_3,afterWithinTs8_3};

    public static double[] afterX8_4 = new double[]{0,150,0};
    public static double[] afterY8_4 = new double[]{80,280,540};
    public static double[] afterExternalT8_4 = new double[]{7,0,8};
    public static double[] afterWithinT8_4 = new double[]{0,2,1};
    public static double[] afterWithinTs8_4 = new double[]{0,0,0};
    public static double[][] model8_4 = {afterX8_4,afterY8_4,afterExternalT8_4,afterWithinT8_4,afterWithinTs8_4};

    public static double[][][] model8 = new double[][][]{
            model8_0,model8_1,model8_2,model8_3,model8_4
    };

    /**
     * Layout 9 is four triangles, each taking one side of the square as base and the centre
     * (360,360) as apex. The bases run through y = 0, x = 720, y = 720 and x = 0 in turn, so
     * region i ends at the border point where region i+1 starts.
     */
    public static double[] afterX9_0 = new double[]{0,720,360};
    public static double[] afterY9_0 = new double[]{0,0,360};
    public static double[] afterExternalT9_0 = new double[]{1,2,0};
    public static double[] afterWithinT9_0 = new double[]{3,0,4};
    public static double[] afterWithinTs9_0 = new double[]{0,4,3};
    public static double[][] model9_0 = {afterX9_0,afterY9_0,afterExternalT9_0,afterWithinT9_0,afterWithinTs9_0};

    public static double[] afterX9_1 = new double[]{720,720,360};
    public static double[] afterY9_1 = new double[]{0,720,360};
    public static double[] afterExternalT9_1 = new double[]{2,3,0};
    public static double[] afterWithinT9_1 = new double[]{5,0,6};
    public static double[] afterWithinTs9_1 = new double[]{0,2,1};
    public static double[][] model9_1 = {afterX9_1,afterY9_1,afterExternalT9_1,afterWithinT9_1,afterWithinTs9_1};

    public static double[] afterX9_2 = new double[]{720,0,360};
    public static double[] afterY9_2 = new double[]{720,720,360};
    public static double[] afterExternalT9_2 = new double[]{3,4,0};
    public static double[] afterWithinT9_2 = new double[]{7,0,8};
    public static double[] afterWithinTs9_2 = new double[]{0,8,7};
    public static double[][] model9_2 = {afterX9_2,afterY9_2,afterExternalT9_2,afterWithinT9_2,afterWithinTs9_2};

    public static double[] afterX9_3 = new double[]{0,0,360};
    public static double[] afterY9_3 = new double[]{720,0,360};
    public static double[] afterExternalT9_3 = new double[]{4,1,0};
    public static double[] afterWithinT9_3 = new double[]{1,0,2};
    public static double[] afterWithinTs9_3 = new double[]{0,6,5};
    public static double[][] model9_3 = {afterX9_3,afterY9_3,afterExternalT9_3,afterWithinT9_3,afterWithinTs9_3};

    public static double[][][] model9 = new double[][][]{
            model9_0,model9_1,model9_2,model9_3
    };

    /**
     * Layout 10 is a single octagon. Four of its vertices are the edge midpoints (360,0),
     * (720,360), (360,720) and (0,360). The other four are the inner points (620,100), (620,620),
     * (100,620) and (100,100), listed alternately with the midpoints.
     */
    public static double[] afterX10_0 = new double[]{360,620,720,620,360,100,0,100};
    public static double[] afterY10_0 = new double[]{0,100,360,620,720,620,360,100};
    /**
     * None of the three attribute rows of this octagon contains a zero. For example, vertex 2, the
     * point (720,360), carries 6, 2 and 5.
     */
    public static double[] afterExternalT10_0 = new double[]{8,8,6,6,8,8,6,6};
    public static double[] afterWithinT10_0 = new double[]{6,5,2,1,2,1,6,5};
    public static double[] afterWithinTs10_0 = new double[]{5,6,5,2,1,2,1,6};
    public static double[][] model10_0 = {afterX10_0,afterY10_0,afterExternalT10_0,afterWithinT10_0,afterWithinTs10_0};

    public static double[][][] model10 = new double[][][]{
            model10_0
    };

    /**
     * Layout 11 reuses the octagon's points. Each of its four quadrilaterals joins one edge
     * midpoint, the two inner points beside it, and the centre (360,360). model11_1, for example,
     * is (620,100), (720,360), (620,620) and the centre. None of these regions includes a corner
     * of the square.
     */
    public static double[] afterX11_0 = new double[]{360,620,360,100};
    public static double[] afterY11_0 = new double[]{0,100,360,100};
    public static double[] afterExternalT11_0 = new double[]{0,8,0,7};
    public static double[] afterWithinT11_0 = new double[]{6,5,0,0};
    public static double[] afterWithinTs11_0 = new double[]{5,0,0,6};
    public static double[][] model11_0 = {afterX11_0,afterY11_0,afterExternalT11_0,afterWithinT11_0,afterWithinTs11_0};

    public static double[] afterX11_1 = new double[]{620,720,620,360};
    public static double[] afterY11_1 = new double[]{100,360,620,360};
    public static double[] afterExternalT11_1 = new double[]{5,0,6,0};
    public static double[] afterWithinT11_1 = new double[]{8,7,0,0};
    public static double[] afterWithinTs11_1 = new double[]{0,4,3,0};
    public static double[][] model11_1 = {afterX11_1,afterY11_1,afterExternalT11_1,afterWithinT11_1,afterWithinTs11_1};

    public static double[] afterX11_2 = new double[]{620,360,100,360};
    public static double[] afterY11_2 = new double[]{620,720,620,360};
    public static double[] afterExternalT11_2 = new double[]{7,0,8,0};
    public static double[] afterWithinT11_2 = new double[]{2,1,0,0};
    public static double[] afterWithinTs11_2 = new double[]{0,2,1,0};
    public static double[][] model11_2 = {afterX11_2,afterY11_2,afterExternalT11_2,afterWithinT11_2,afterWithinTs11_2};

    public static double[] afterX11_3 = new double[]{100,0,100,360};
    public static double[] afterY11_3 = new double[]{620,360,100,360};
    public static double[] afterExternalT11_3 = new double[]{5,0,6,0};
    public static double[] afterWithinT11_3 = new double[]{4,3,0,0};
    public static double[] afterWithinTs11_3 = new double[]{0,8,7,0};
    public static double[][] model11_3 = {afterX11_3,afterY11_3,afterExternalT11_3,afterWithinT11_3,afterWithinTs11_3};

    public static double[][][] model11 = new double[][][]{
            model11_0,model11_1,model11_2,model11_3
    };

    /**
     * Layout 12 starts with a quadrilateral whose corners (250,150), (570,250), (470,570) and
     * (150,470) each step 320 along one axis and 100 along the other from the previous corner. It
     * is therefore a square turned away from the axes. The four regions after it each join one
     * side of the 720 square to one side of this inner square.
     */
    public static double[] afterX12_0 = new double[]{250,570,470,150};
    public static double[] afterY12_0 = new double[]{150,250,570,470};
    public static double[] afterExternalT12_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT12_0 = new double[]{0,0,0,0};
    public static double[] afterWithinTs12_0 = new double[]{0,0,0,0};
    public static double[][] model12_0 = {afterX12_0,afterY12_0,afterExternalT12_0,afterWithinT12_0,afterWithinTs12_0};

    /**
     * model12_1 joins the side y = 0 to the inner edge from (570,250) to (250,150). At its vertex
     * 2, (570,250), the attribute values are 0, 3 and 2.
     */
    public static double[] afterX12_1 = new double[]{0,720,570,250};
    public static double[] afterY12_1 = new double[]{0,0,250,150};
    public static double[] afterExternalT12_1 = new double[]{1,2,0,0,0};
    public static double[] afterWithinT12_1 = new double[]{0,4,3,0,0};
    public static double[] afterWithinTs12_1 = new double[]{0,0,2,1,0};
    public static double[][] model12_1 = {afterX12_1,afterY12_1,afterExternalT12_1,afterWithinT12_1,afterWithinTs12_1};

    public static double[] afterX12_2 = new double[]{720,720,470,570};
    public static double[] afterY12_2 = new double[]{0,720,570,250};
    public static double[] afterExternalT12_2 = new double[]{2,3,0,0,0};
    public static double[] afterWithinT12_2 = new double[]{0,2,1,0,0};
    public static double[] afterWithinTs12_2 = new double[]{0,0,6,5,0};
    public static double[][] model12_2 = {afterX12_2,afterY12_2,afterExternalT12_2,afterWithinT12_2,afterWithinTs12_2};

    public static double[] afterX12_3 = new double[]{720,0,150,470};
    public static double[] afterY12_3 = new double[]{720,720,470,570};
    public static double[] afterExternalT12_3 = new double[]{3,4,0,0,0};
    public static double[] afterWithinT12_3 = new double[]{0,8,7,0,0};
    public static double[] afterWithinTs12_3 = new double[]{0,0,6,5,0};
    public static double[][] model12_3 = {afterX12_3,afterY12_3,afterExternalT12_3,afterWithinT12_3,afterWithinTs12_3};

    public static double[] afterX12_4 = new double[]{0,0,250,150};
    public static double[] afterY12_4 = new double[]{720,0,150,470};
    public static double[] afterExternalT12_4 = new double[]{4,1,0,0,0};
    public static double[] afterWithinT12_4 = new double[]{0,6,5,0,0};
    public static double[] afterWithinTs12_4 = new double[]{0,0,4,3,0};
    public static double[][] model12_4 = {afterX12_4,afterY12_4,afterExternalT12_4,afterWithinT12_4,afterWithinTs12_4};

    public static double[][][] model12 = new double[][][]{
            model12_0,model12_1,model12_2,model12_3,model12_4
    };

    /**
     * Layout 13 puts a hexagon in the middle, with vertices at x values 160, 260, 460 and 560 and
     * y values 186, 360 and 534. The six regions after it fill the space out to the square. They
     * cut the top and bottom edges at x = 130 and x = 590, and the sides at y = 360.
     */
    public static double[] afterX13_0 = new double[]{260,460,560,460,260,160};
    public static double[] afterY13_0 = new double[]{186,186,360,534,534,360};
    public static double[] afterExternalT13_0 = new double[]{0,0,0,0,0,0};
    /**
     * The hexagon's afterExternalT row is all zero, while its other rows vary by vertex: vertex 0,
     * (260,186), has 6 in afterWithinT and 7 in afterWithinTs.
     */
    public static double[] afterWithinT13_0 = new double[]{6,5,4,3,4,3};
    public static double[] afterWithinTs13_0 = new double[]{7,8,7,2,1,8};
    public static double[][] model13_0 = {afterX13_0,afterY13_0,afterExternalT13_0,afterWithinT13_0,afterWithinTs13_0};

    public static double[] afterX13_1 = new double[]{130,590,460,260};
    public static double[] afterY13_1 = new double[]{0,0,186,186};
    public static double[] afterExternalT13_1 = new double[]{6,5,0,0};
    public static double[] afterWithinT13_1 = new double[]{3,4,3,4};
    public static double[] afterWithinTs13_1 = new double[]{0,0,2,1};
    public static double[][] model13_1 = {afterX13_1,afterY13_1,afterExternalT13_1,afterWithinT13_1,afterWithinTs13_1};

    public static double[] afterX13_2 = new double[]{590,720,720,560,460};
    public static double[] afterY13_2 = new double[]{0,0,360,360,186};
    public static double[] afterExternalT13_2 = new double[]{6,2,7,0,0};
    public static double[] afterWithinT13_2 = new double[]{7,0,2,1,8};
    public static double[] afterWithinTs13_2 = new double[]{0,0,0,4,3};
    public static double[][] model13_2 = {afterX13_2,afterY13_2,afterExternalT13_2,afterWithinT13_2,afterWithinTs13_2};

    public static double[] afterX13_3 = new double[]{720,720,590,460,560};
    public static double[] afterY13_3 = new double[]{360,720,720,534,360};
    public static double[] afterExternalT13_3 = new double[]{8,3,5,0,0};
    public static double[] afterWithinT13_3 = new double[]{5,0,4,3,6};
    public static double[] afterWithinTs13_3 = new double[]{0,0,0,6,5};
    public static double[][] model13_3 = {afterX13_3,afterY13_3,afterExternalT13_3,afterWithinT13_3,afterWithinTs13_3};

    public static double[] afterX13_4 = new double[]{590,130,260,460};
    public static double[] afterY13_4 = new double[]{720,720,534,534};
    public static double[] afterExternalT13_4 = new double[]{6,5,0,0};
    public static double[] afterWithinT13_4 = new double[]{7,8,7,8};
    public static double[] afterWithinTs13_4 = new double[]{0,0,6,5};
    public static double[][] model13_4 = {afterX13_4,afterY13_4,afterExternalT13_4,afterWithinT13_4,afterWithinTs13_4};

    public static double[] afterX13_5 = new double[]{130,0,0,160,260};
    public static double[] afterY13_5 = new double[]{720,720,360,360,534};
    public static double[] afterExternalT13_5 = new double[]{6,4,7,0,0};
    public static double[] afterWithinT13_5 = new double[]{3,0,6,5,4};
    public static double[] afterWithinTs13_5 = new double[]{0,0,0,8,7};
    public static double[][] model13_5 = {afterX13_5,afterY13_5,afterExternalT13_5,afterWithinT13_5,afterWithinTs13_5};

    public static double[] afterX13_6 = new double[]{0,0,130,260,160};
    public static double[] afterY13_6 = new double[]{360,0,0,186,360};
    public static double[] afterExternalT13_6 = new double[]{8,1,5,0,0};
    public static double[] afterWithinT13_6 = new double[]{1,0,8,7,2};
    public static double[] afterWithinTs13_6 = new double[]{0,0,0,4,3};
    public static double[][] model13_6 = {afterX13_6,afterY13_6,afterExternalT13_6,afterWithinT13_6,afterWithinTs13_6};

    public static double[][][] model13 = new double[][][]{
            model13_0,model13_1,model13_2,model13_3,model13_4,model13_5,model13_6
    };

    /**
     * Layout 14 is a central square from 160 to 560 on both axes, surrounded by four six-vertex
     * pieces. Each piece holds one corner of the square. The pieces are cut where x or y equals
     * 240 or 480, so each piece wraps one side of the centre square and part of the next.
     */
    public static double[] afterX14_0 = new double[]{160,560,560,160};
    public static double[] afterY14_0 = new double[]{160,160,560,560};
    public static double[] afterExternalT14_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT14_0 = new double[]{6,5,2,1};
    public static double[] afterWithinTs14_0 = new double[]{7,4,7,8};
    public static double[][] model14_0 = {afterX14_0,afterY14_0,afterExternalT14_0,afterWithinT14_0,afterWithinTs14_0};

    public static double[] afterX14_1 = new double[]{0,240,240,160,160,0};
    public static double[] afterY14_1 = new double[]{0,0,160,160,480,480};
    public static double[] afterExternalT14_1 = new double[]{1,5,0,0,0,8};
    /**
     * Vertex 3 of model14_1 is (160,160), a corner of the central square, with attribute values 0,
     * 4 and 1 at index 3.
     */
    public static double[] afterWithinT14_1 = new double[]{0,4,7,4,7,0};
    public static double[] afterWithinTs14_1 = new double[]{0,0,2,1,2,1};
    public static double[][] model14_1 = {afterX14_1,afterY14_1,afterExternalT14_1,afterWithinT14_1,afterWithinTs14_1};

    public static double[] afterX14_2 = new double[]{240,720,720,560,560,240};
    public static double[] afterY14_2 = new double[]{0,0,240,240,160,160};
    public static double[] afterExternalT14_2 = new double[]{6,2,7,0,0,0};
    public static double[] afterWithinT14_2 = new double[]{7,0,0,8,3,8};
    public static double[] afterWithinTs14_2 = new double[]{0,0,2,1,2,1};
    public static double[][] model14_2 = {afterX14_2,afterY14_2,afterExternalT14_2,afterWithinT14_2,afterWithinTs14_2};

    public static double[] afterX14_3 = new double[]{720,720,480,480,560,560};
    public static double[] afterY14_3 = new double[]{240,720,720,560,560,240};
    public static double[] afterExternalT14_3 = new double[]{8,3,5,0,0,0};
    public static double[] afterWithinT14_3 = new double[]{5,0,0,6,5,6};
    public static double[] afterWithinTs14_3 = new double[]{0,0,8,3,8,3};
    public static double[][] model14_3 = {afterX14_3,afterY14_3,afterExternalT14_3,afterWithinT14_3,afterWithinTs14_3};

    public static double[] afterX14_4 = new double[]{480,0,0,160,160,480};
    public static double[] afterY14_4 = new double[]{720,720,480,480,560,560};
    public static double[] afterExternalT14_4 = new double[]{6,4,7,0,0,0};
    public static double[] afterWithinT14_4 = new double[]{3,0,0,4,7,4};
    public static double[] afterWithinTs14_4 = new double[]{0,0,6,5,6,5};
    public static double[][] model14_4 = {afterX14_4,afterY14_4,afterExternalT14_4,afterWithinT14_4,afterWithinTs14_4};

    public static double[][][] model14 = new double[][][]{
            model14_0,model14_1,model14_2,model14_3,model14_4
    };



    /**
     * Layout 15 has two quadrilaterals that stay away from the border. model15_0 is tilted, with
     * corners (200,220), (380,190), (420,430) and (240,460). model15_1 is an axis-aligned
     * rectangle from (300,320) to (480,560). The two overlap; the point (350,350), for example,
     * lies inside both.
     */
    public static double[] afterX15_0 = new double[]{200,380,420,240};
    public static double[] afterY15_0 = new double[]{220,190,430,460};
    public static double[] afterExternalT15_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT15_0 = new double[]{7,8,7,8};
    public static double[] afterWithinTs15_0 = new double[]{2,1,2,1};
    public static double[][] model15_0 = {afterX15_0,afterY15_0,afterExternalT15_0,afterWithinT15_0,afterWithinTs15_0};

    public static double[] afterX15_1 = new double[]{300,480,480,300};
    public static double[] afterY15_1 = new double[]{320,320,560,560};
    public static double[] afterExternalT15_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT15_1 = new double[]{7,8,7,8};
    public static double[] afterWithinTs15_1 = new double[]{6,5,6,5};
    public static double[][] model15_1 = {afterX15_1,afterY15_1,afterExternalT15_1,afterWithinT15_1,afterWithinTs15_1};

    /**
     * model15 has two regions, fewer than any other layout except model10, which has one.
     */
    public static double[][][] model15= new double[][][]{
            model15_0,model15_1
    };

    /**
     * Layout 16 has four separate axis-aligned rectangles: (180,130)-(340,340),
     * (370,60)-(600,360), (380,380)-(540,590) and (120,360)-(350,660). All four share the
     * afterWithinT values 0,4,7,0 and the afterWithinTs values 0,0,2,1, while afterExternalT
     * differs per rectangle.
     */
    public static double[] afterX16_0 = new double[]{180,340,340,180};
    public static double[] afterY16_0 = new double[]{130,130,340,340};
    public static double[] afterExternalT16_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT16_0 = new double[]{0,4,7,0};
    public static double[] afterWithinTs16_0 = new double[]{0,0,2,1};
    public static double[][] model16_0 = {afterX16_0,afterY16_0,afterExternalT16_0,afterWithinT16_0,afterWithinTs16_0};

    public static double[] afterX16_1 = new double[]{370,600,600,370};
    public static double[] afterY16_1 = new double[]{60,60,360,360};
    public static double[] afterExternalT16_1 = new double[]{6,2,7,0};
    public static double[] afterWithinT16_1 = new double[]{0,4,7,0};
    public static double[] afterWithinTs16_1 = new double[]{0,0,2,1};
    public static double[][] model16_1 = {afterX16_1,afterY16_1,afterExternalT16_1,afterWithinT16_1,afterWithinTs16_1};

    public static double[] afterX16_2 = new double[]{380,540,540,380};
    public static double[] afterY16_2 = new double[]{380,380,590,590};
    public static double[] afterExternalT16_2 = new double[]{0,8,3,5};
    public static double[] afterWithinT16_2 = new double[]{0,4,7,0};
    public static double[] afterWithinTs16_2 = new double[]{0,0,2,1};
    public static double[][] model16_2 = {afterX16_2,afterY16_2,afterExternalT16_2,afterWithinT16_2,afterWithinTs16_2};

    public static double[] afterX16_3 = new double[]{120,350,350,120};
    public static double[] afterY16_3 = new double[]{360,360,660,660};
    public static double[] afterExternalT16_3 = new double[]{7,0,6,4};
    public static double[] afterWithinT16_3 = new double[]{0,4,7,0};
    public static double[] afterWithinTs16_3 = new double[]{0,0,2,1};
    public static double[][] model16_3 = {afterX16_3,afterY16_3,afterExternalT16_3,afterWithinT16_3,afterWithinTs16_3};

    public static double[][][] model16= new double[][][]{
            model16_0,model16_1,model16_2,model16_3
    };

    /**
     * Layout 17 is a central rectangle from (240,200) to (480,520), with two smaller rectangles to
     * its left and two to its right. No two of them share an edge, and every attribute entry in
     * this layout is zero.
     */
    public static double[] afterX17_0 = new double[]{240,480,480,240};
    public static double[] afterY17_0 = new double[]{200,200,520,520};
    public static double[] afterExternalT17_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT17_0 = new double[]{0,0,0,0};
    public static double[] afterWithinTs17_0 = new double[]{0,0,0,0};
    public static double[][] model17_0 = {afterX17_0,afterY17_0,afterExternalT17_0,afterWithinT17_0,afterWithinTs17_0};

    public static double[] afterX17_1 = new double[]{90,210,210,90};
    public static double[] afterY17_1 = new double[]{220,220,310,310};
    public static double[] afterExternalT17_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT17_1 = new double[]{0,0,0,0};
    public static double[] afterWithinTs17_1 = new double[]{0,0,0,0};
    public static double[][] model17_1 = {afterX17_1,afterY17_1,afterExternalT17_1,afterWithinT17_1,afterWithinTs17_1};

    public static double[] afterX17_2 = new double[]{80,220,220,80};
    public static double[] afterY17_2 = new double[]{330,330,500,500};
    public static double[] afterExternalT17_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT17_2 = new double[]{0,0,0,0};
    public static double[] afterWithinTs17_2 = new double[]{0,0,0,0};
    public static double[][] model17_2 = {afterX17_2,afterY17_2,afterExternalT17_2,afterWithinT17_2,afterWithinTs17_2};

    public static double[] afterX17_3 = new double[]{500,640,640,500};
    public static double[] afterY17_3 = new double[]{220,220,390,390};
    public static double[] afterExternalT17_3 = new double[]{0,0,0,0};
    public static double[] afterWithinT17_3 = new double[]{0,0,0,0};
    public static double[] afterWithinTs17_3 = new double[]{0,0,0,0};
    public static double[][] model17_3 = {afterX17_3,afterY17_3,afterExternalT17_3,afterWithinT17_3,afterWithinTs17_3};

    public static double[] afterX17_4 = new double[]{500,640,640,500};
    public static double[] afterY17_4 = new double[]{410,410,500,500};
    public static double[] afterExternalT17_4 = new double[]{0,0,0,0};
    public static double[] afterWithinT17_4 = new double[]{0,0,0,0};
    public static double[] afterWithinTs17_4 = new double[]{0,0,0,0};
    public static double[][] model17_4 = {afterX17_4,afterY17_4,afterExternalT17_4,afterWithinT17_4,afterWithinTs17_4};

    public static double[][][] model17= new double[][][]{
            model17_0,model17_1,model17_2,model17_3,model17_4
    };

    /**
     * Layout 18 is rectangles that touch. model18_1, spanning 200..360 by 100..300, sits on top of
     * model18_0, spanning 130..360 by 300..620. model18_2 lies to the left of model18_1, touching
     * it at x = 200. model18_3 and model18_4 lie right of x = 360, one above the other, meeting at
     * y = 450.
     */
    public static double[] afterX18_0 = new double[]{130,360,360,130};
    public static double[] afterY18_0 = new double[]{300,300,620,620};
    public static double[] afterExternalT18_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT18_0 = new double[]{6,5,6,5};
    public static double[] afterWithinTs18_0 = new double[]{0,0,0,0};
    public static double[][] model18_0 = {afterX18_0,afterY18_0,afterExternalT18_0,afterWithinT18_0,afterWithinTs18_0};

    public static double[] afterX18_1 = new double[]{200,360,360,200};
    public static double[] afterY18_1 = new double[]{100,100,300,300};
    public static double[] afterExternalT18_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT18_1 = new double[]{0,0,0,0};
    public static double[] afterWithinTs18_1 = new double[]{0,0,0,0};
    public static double[][] model18_1 = {afterX18_1,afterY18_1,afterExternalT18_1,afterWithinT18_1,afterWithinTs18_1};

    public static double[] afterX18_2 = new double[]{70,200,200,70};
    public static double[] afterY18_2 = new double[]{130,130,300,300};
    public static double[] afterExternalT18_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT18_2 = new double[]{3,4,7,8};
    public static double[] afterWithinTs18_2 = new double[]{0,0,0,0};
    public static double[][] model18_2 = {afterX18_2,afterY18_2,afterExternalT18_2,afterWithinT18_2,afterWithinTs18_2};

    public static double[] afterX18_3 = new double[]{360,680,680,360};
    public static double[] afterY18_3 = new double[]{220,220,450,450};
    public static double[] afterExternalT18_3 = new double[]{0,0,0,0};
    public static double[] afterWithinT18_3 = new double[]{7,8,7,8};
    public static double[] afterWithinTs18_3 = new double[]{0,0,0,0};
    public static double[][] model18_3 = {afterX18_3,afterY18_3,afterExternalT18_3,afterWithinT18_3,afterWithinTs18_3};


    public static double[] afterX18_4 = new double[]{360,520,520,360};
    public static double[] afterY18_4 = new double[]{450,450,650,650};
    public static double[] afterExternalT18_4 = new double[]{0,0,0,0};
    public static double[] afterWithinT18_4 = new double[]{6,5,6,5};
    public static double[] afterWithinTs18_4 = new double[]{7,8,7,8};
    public static double[][] model18_4 = {afterX18_4,afterY18_4,afterExternalT18_4,afterWithinT18_4,afterWithinTs18_4};

    public static double[][][] model18 = new double[][][]{
            model18_0,model18_1,model18_2,model18_3,model18_4
    };

    /**
     * Layout 19 places five rectangles around a central one spanning (280,300)-(440,520).
     * Attribute patterns repeat between regions; for example, model19_2 and model19_3 both use the
     * afterWithinT values 2,1,2,1.
     */
    public static double[] afterX19_0 = new double[]{280,440,440,280};
    public static double[] afterY19_0 = new double[]{300,300,520,520};
    public static double[] afterExternalT19_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT19_0 = new double[]{0,0,0,0};
    public static double[] afterWithinTs19_0 = new double[]{0,0,0,0};
    public static double[][] model19_0 = {afterX19_0,afterY19_0,afterExternalT19_0,afterWithinT19_0,afterWithinTs19_0};

    public static double[] afterX19_1 = new double[]{110,270,270,110};
    public static double[] afterY19_1 = new double[]{190,190,410,410};
    public static double[] afterExternalT19_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT19_1 = new double[]{3,4,7,8};
    public static double[] afterWithinTs19_1 = new double[]{0,0,0,0};
    public static double[][] model19_1 = {afterX19_1,afterY19_1,afterExternalT19_1,afterWithinT19_1,afterWithinTs19_1};

    public static double[] afterX19_2 = new double[]{180,290,290,180};
    public static double[] afterY19_2 = new double[]{40,40,180,180};
    public static double[] afterExternalT19_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT19_2 = new double[]{2,1,2,1};
    public static double[] afterWithinTs19_2 = new double[]{0,0,0,0};
    public static double[][] model19_2 = {afterX19_2,afterY19_2,afterExternalT19_2,afterWithinT19_2,afterWithinTs19_2};

    public static double[] afterX19_3 = new double[]{400,560,560,400};
    public static double[] afterY19_3 = new double[]{60,60,280,280};
    public static double[] afterExternalT19_3 = new double[]{0,0,0,0};
    public static double[] afterWithinT19_3 = new double[]{2,1,2,1};
    public static double[] afterWithinTs19_3 = new double[]{7,8,7,8};
    public static double[][] model19_3 = {afterX19_3,afterY19_3,afterExternalT19_3,afterWithinT19_3,afterWithinTs19_3};

    public static double[] afterX19_4 = new double[]{450,560,560,450};
    public static double[] afterY19_4 = new double[]{290,290,430,430};
    public static double[] afterExternalT19_4 = new double[]{0,0,0,0};
    public static double[] afterWithinT19_4 = new double[]{7,8,7,8};
    public static double[] afterWithinTs19_4 = new double[]{0,0,0,0};
    public static double[][] model19_4 = {afterX19_4,afterY19_4,afterExternalT19_4,afterWithinT19_4,afterWithinTs19_4};

    public static double[] afterX19_5 = new double[]{200,420,420,200};
    public static double[] afterY19_5 = new double[]{530,530,680,680};
    public static double[] afterExternalT19_5 = new double[]{0,0,0,0};
    public static double[] afterWithinT19_5 = new double[]{6,5,6,5};
    public static double[] afterWithinTs19_5 = new double[]{0,0,0,0};
    public static double[][] model19_5 = {afterX19_5,afterY19_5,afterExternalT19_5,afterWithinT19_5,afterWithinTs19_5};

    public static double[][][] model19 = new double[][][]{
            model19_0,model19_1,model19_2,model19_3,model19_4,model19_5
    };

    /**
     * Layout 20 is seven rectangles. Three are 240 by 200 and stacked in a column at x 240..480,
     * with 20-unit gaps between them. Four are 200 by 240, two on each side of the column at x
     * 40..240 and 480..680. The side rectangles touch the column's sides and meet each other at y
     * = 360.
     */
    public static double[] afterX20_0 = new double[]{240,480,480,240};
    public static double[] afterY20_0 = new double[]{40,40,240,240};
    public static double[] afterExternalT20_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_0 = new double[]{0,0,0,0};
    public static double[] afterWithinTs20_0 = new double[]{0,0,0,0};
    public static double[][] model20_0 = {afterX20_0,afterY20_0,afterExternalT20_0,afterWithinT20_0,afterWithinTs20_0};

    public static double[] afterX20_1 = new double[]{240,480,480,240};
    public static double[] afterY20_1 = new double[]{260,260,460,460};
    public static double[] afterExternalT20_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_1 = new double[]{0,0,0,0};
    public static double[] afterWithinTs20_1 = new double[]{0,0,0,0};
    public static double[][] model20_1 = {afterX20_1,afterY20_1,afterExternalT20_1,afterWithinT20_1,afterWithinTs20_1};

    public static double[] afterX20_2 = new double[]{240,480,480,240};
    public static double[] afterY20_2 = new double[]{480,480,680,680};
    public static double[] afterExternalT20_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_2 = new double[]{0,0,0,0};
    public static double[] afterWithinTs20_2 = new double[]{0,0,0,0};
    public static double[][] model20_2 = {afterX20_2,afterY20_2,afterExternalT20_2,afterWithinT20_2,afterWithinTs20_2};

    public static double[] afterX20_3 = new double[]{40,240,240,40};
    public static double[] afterY20_3 = new double[]{120,120,360,360};
    public static double[] afterExternalT20_3 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_3 = new double[]{3,4,7,8};
    public static double[] afterWithinTs20_3 = new double[]{2,1,2,1};
    public static double[][] model20_3 = {afterX20_3,afterY20_3,afterExternalT20_3,afterWithinT20_3,afterWithinTs20_3};

    public static double[] afterX20_4 = new double[]{40,240,240,40};
    public static double[] afterY20_4 = new double[]{360,360,600,600};
    public static double[] afterExternalT20_4 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_4 = new double[]{3,4,7,8};
    public static double[] afterWithinTs20_4 = new double[]{6,5,6,5};
    public static double[][] model20_4 = {afterX20_4,afterY20_4,afterExternalT20_4,afterWithinT20_4,afterWithinTs20_4};

    public static double[] afterX20_5 = new double[]{480,680,680,480};
    public static double[] afterY20_5 = new double[]{120,120,360,360};
    public static double[] afterExternalT20_5 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_5 = new double[]{7,8,7,8};
    public static double[] afterWithinTs20_5 = new double[]{2,1,2,1};
    public static double[][] model20_5 = {afterX20_5,afterY20_5,afterExternalT20_5,afterWithinT20_5,afterWithinTs20_5};

    public static double[] afterX20_6 = new double[]{480,680,680,480};
    public static double[] afterY20_6 = new double[]{360,360,600,600};
    public static double[] afterExternalT20_6 = new double[]{0,0,0,0};
    public static double[] afterWithinT20_6 = new double[]{7,8,7,8};
    public static double[] afterWithinTs20_6 = new double[]{6,5,6,5};
    public static double[][] model20_6 = {afterX20_6,afterY20_6,afterExternalT20_6,afterWithinT20_6,afterWithinTs20_6};

    public static double[][][] model20 = new double[][][]{
            model20_0,model20_1,model20_2,model20_3,model20_4,model20_5,model20_6
    };

    /**
     * Layout 21 cuts the square along the broken line (270,0)-(360,360)-(270,720), and model21_1
     * is everything on the x = 0 side of it. model21_0 and model21_2 split the other side along
     * the line from (720,360) to (330,480). The point (330,480) lies on the segment from the
     * centre to (270,720), so no gap is left between the regions.
     */
    public static double[] afterX21_0 = new double[]{270,720,720,330,360};
    public static double[] afterY21_0 = new double[]{0,0,360,480,360};
    public static double[] afterExternalT21_0 = new double[]{6,2,7,0,0};
    public static double[] afterWithinT21_0 = new double[]{0,0,0,0,0};
    public static double[] afterWithinTs21_0 = new double[]{0,0,0,0,0};
    public static double[][] model21_0 = {afterX21_0,afterY21_0,afterExternalT21_0,afterWithinT21_0,afterWithinTs21_0};

    public static double[] afterX21_1 = new double[]{0,270,360,270,0};
    public static double[] afterY21_1 = new double[]{0,0,360,720,720};
    public static double[] afterExternalT21_1 = new double[]{1,5,0,6,4};
    public static double[] afterWithinT21_1 = new double[]{0,8,7,0,0};
    public static double[] afterWithinTs21_1 = new double[]{0,0,4,3,0};
    public static double[][] model21_1 = {afterX21_1,afterY21_1,afterExternalT21_1,afterWithinT21_1,afterWithinTs21_1};

    public static double[] afterX21_2 = new double[]{330,720,720,270};
    public static double[] afterY21_2 = new double[]{480,360,720,720};
    public static double[] afterExternalT21_2 = new double[]{0,8,3,5};
    public static double[] afterWithinT21_2 = new double[]{6,5,0,0};
    public static double[] afterWithinTs21_2 = new double[]{0,0,0,0};
    public static double[][] model21_2 = {afterX21_2,afterY21_2,afterExternalT21_2,afterWithinT21_2,afterWithinTs21_2};


    public static double[][][] model21 = new double[][][]{
            model21_0,model21_1,model21_2
    };

    /**
     * Layout 22 holds the same numbers as model21_0 and model21_2 in arrays of its own. It splits
     * the left part in two along the line from (360,360) to (0,480): model22_1 lies on the (0,0)
     * side of that line and model22_3 on the (0,720) side.
     */
    public static double[] afterX22_0 = new double[]{270,720,720,330,360};
    public static double[] afterY22_0 = new double[]{0,0,360,480,360};
    public static double[] afterExternalT22_0 = new double[]{6,2,7,0,0};
    public static double[] afterWithinT22_0 = new double[]{0,0,0,0,0};
    public static double[] afterWithinTs22_0 = new double[]{0,0,0,0,0};
    public static double[][] model22_0 = {afterX22_0,afterY22_0,afterExternalT22_0,afterWithinT22_0,afterWithinTs22_0};

    public static double[] afterX22_1 = new double[]{0,270,360,0};
    public static double[] afterY22_1 = new double[]{0,0,360,480};
    public static double[] afterExternalT22_1 = new double[]{1,5,0,8};
    public static double[] afterWithinT22_1 = new double[]{0,8,7,0};
    public static double[] afterWithinTs22_1 = new double[]{0,0,4,3};
    public static double[][] model22_1 = {afterX22_1,afterY22_1,afterExternalT22_1,afterWithinT22_1,afterWithinTs22_1};

    public static double[] afterX22_2 = new double[]{330,720,720,270};
    public static double[] afterY22_2 = new double[]{480,360,720,720};
    public static double[] afterExternalT22_2 = new double[]{0,8,3,5};
    public static double[] afterWithinT22_2 = new double[]{6,5,0,0};
    public static double[] afterWithinTs22_2 = new double[]{0,0,0,0};
    public static double[][] model22_2 = {afterX22_2,afterY22_2,afterExternalT22_2,afterWithinT22_2,afterWithinTs22_2};

    public static double[] afterX22_3 = new double[]{360,270,0,0};
    public static double[] afterY22_3 = new double[]{360,720,720,480};
    public static double[] afterExternalT22_3 = new double[]{0,6,4,7};
    public static double[] afterWithinT22_3 = new double[]{4,3,0,0};
    public static double[] afterWithinTs22_3 = new double[]{0,0,0,0};
    public static double[][] model22_3 = {afterX22_3,afterY22_3,afterExternalT22_3,afterWithinT22_3,afterWithinTs22_3};

    /**
     * Positions here do not follow the suffixes: model22[0] is model22_1 and model22[1] is
     * model22_0, while indexes 2 and 3 match. Code that looks regions up by position has to use
     * these indexes, not the field names.
     */
    public static double[][][] model22 = new double[][][]{
            model22_1,model22_0,model22_2,model22_3
    };

    /**
     * Layout 23 is four quadrilaterals around the centre (360,360), each holding one corner of the
     * square. The cuts from the centre reach (270,0), (720,270), (450,720) and (0,450). Each cut
     * is the previous one turned a quarter turn about the centre; for example, (270,0) maps to
     * (720,270) under (x,y) to (720-y,x).
     */
    public static double[] afterX23_0 = new double[]{0,270,360,0};
    public static double[] afterY23_0 = new double[]{0,0,360,450};
    public static double[] afterExternalT23_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT23_0 = new double[]{0,8,7,0};
    public static double[] afterWithinTs23_0 = new double[]{0,0,0,0};
    public static double[][] model23_0 = {afterX23_0,afterY23_0,afterExternalT23_0,afterWithinT23_0,afterWithinTs23_0};

    public static double[] afterX23_1 = new double[]{270,720,720,360};
    public static double[] afterY23_1 = new double[]{0,0,270,360};
    public static double[] afterExternalT23_1 = new double[]{6,2,7,0};
    public static double[] afterWithinT23_1 = new double[]{0,0,2,1};
    public static double[] afterWithinTs23_1 = new double[]{0,0,0,0};
    public static double[][] model23_1 = {afterX23_1,afterY23_1,afterExternalT23_1,afterWithinT23_1,afterWithinTs23_1};

    public static double[] afterX23_2 = new double[]{720,720,450,360};
    public static double[] afterY23_2 = new double[]{270,720,720,360};
    public static double[] afterExternalT23_2 = new double[]{8,3,5,0};
    public static double[] afterWithinT23_2 = new double[]{0,0,4,3};
    public static double[] afterWithinTs23_2 = new double[]{0,0,0,0};
    public static double[][] model23_2 = {afterX23_2,afterY23_2,afterExternalT23_2,afterWithinT23_2,afterWithinTs23_2};

    public static double[] afterX23_3 = new double[]{0,360,450,0};
    public static double[] afterY23_3 = new double[]{450,360,720,720};
    public static double[] afterExternalT23_3 = new double[]{7,0,6,4};
    public static double[] afterWithinT23_3 = new double[]{6,5,0,0};
    public static double[] afterWithinTs23_3 = new double[]{0,0,0,0};
    public static double[][] model23_3 = {afterX23_3,afterY23_3,afterExternalT23_3,afterWithinT23_3,afterWithinTs23_3};

    public static double[][][] model23 = new double[][][]{
            model23_0,model23_1,model23_2,model23_3
    };

    /**
     * Layout 24 has an inner square from 160 to 560 (model24_4). Around it are two L-shaped
     * regions and two corner squares of side 160. model24_0 covers the strip along y = 0 and the
     * strip along x = 0 down to y = 560. model24_1 covers the strip along y = 720 and the strip
     * along x = 720 up to y = 160. model24_2 and model24_3 fill (560..720, 0..160) and (0..160,
     * 560..720).
     */
    public static double[] afterX24_0 = new double[]{0,560,560,160,160,0};
    public static double[] afterY24_0 = new double[]{0,0,160,160,560,560};
    public static double[] afterExternalT24_0 = new double[]{1,5,0,0,0,8};
    public static double[] afterWithinT24_0 = new double[]{0,0,2,1,0,0};
    public static double[] afterWithinTs24_0 = new double[]{0,0,0,4,7,0};
    public static double[][] model24_0 = {afterX24_0,afterY24_0,afterExternalT24_0,afterWithinT24_0,afterWithinTs24_0};

    public static double[] afterX24_1 = new double[]{160,560,560,720,720,160};
    public static double[] afterY24_1 = new double[]{560,560,160,160,720,720};
    public static double[] afterExternalT24_1 = new double[]{0,0,0,8,3,5};
    public static double[] afterWithinT24_1 = new double[]{6,5,0,0,0,0};
    public static double[] afterWithinTs24_1 = new double[]{0,8,3,0,0,0};
    public static double[][] model24_1 = {afterX24_1,afterY24_1,afterExternalT24_1,afterWithinT24_1,afterWithinTs24_1};

    public static double[] afterX24_2 = new double[]{560,720,720,560};
    public static double[] afterY24_2 = new double[]{0,0,160,160};
    public static double[] afterExternalT24_2 = new double[]{6,2,7,0};
    public static double[] afterWithinT24_2 = new double[]{7,0,0,8};
    public static double[] afterWithinTs24_2 = new double[]{0,0,2,1};
    public static double[][] model24_2 = {afterX24_2,afterY24_2,afterExternalT24_2,afterWithinT24_2,afterWithinTs24_2};

    public static double[] afterX24_3 = new double[]{0,160,160,0};
    public static double[] afterY24_3 = new double[]{560,560,720,720};
    public static double[] afterExternalT24_3 = new double[]{7,0,6,4};
    public static double[] afterWithinT24_3 = new double[]{6,5,0,0};
    public static double[] afterWithinTs24_3 = new double[]{0,4,7,0};
    public static double[][] model24_3 = {afterX24_3,afterY24_3,afterExternalT24_3,afterWithinT24_3,afterWithinTs24_3};

    public static double[] afterX24_4 = new double[]{160,560,560,160};
    public static double[] afterY24_4 = new double[]{160,160,560,560};
    public static double[] afterExternalT24_4 = new double[]{0,0,0,0};
    public static double[] afterWithinT24_4 = new double[]{0,0,0,0};
    public static double[] afterWithinTs24_4 = new double[]{0,0,0,0};
    public static double[][] model24_4 = {afterX24_4,afterY24_4,afterExternalT24_4,afterWithinT24_4,afterWithinTs24_4};

    /**
     * model24[4] is the inner square and model24[0] the first L-shaped region, so the inner square
     * is the last region in this layout.
     */
    public static double[][][] model24 = new double[][][]{
            model24_0,model24_1,model24_2,model24_3,model24_4
    };

    /**
     * Layout 25 is three bands separated by two bent lines: (0,280)-(360,160)-(720,280) and
     * (0,440)-(360,560)-(720,440). The middle region, model25_1, has six vertices and spans 400
     * units vertically at x = 360 but only 160 at x = 0 and x = 720.
     */
    public static double[] afterX25_0 = new double[]{0,720,720,360,0};
    public static double[] afterY25_0 = new double[]{0,0,280,160,280};
    public static double[] afterExternalT25_0 = new double[]{1,2,7,0,8};
    public static double[] afterWithinT25_0 = new double[]{0,0,0,0,0};
    public static double[] afterWithinTs25_0 = new double[]{0,0,0,0,0};
    public static double[][] model25_0 = {afterX25_0,afterY25_0,afterExternalT25_0,afterWithinT25_0,afterWithinTs25_0};

    public static double[] afterX25_1 = new double[]{0,360,720,720,360,0};
    public static double[] afterY25_1 = new double[]{280,160,280,440,560,440};
    public static double[] afterExternalT25_1 = new double[]{7,0,8,7,0,8};
    public static double[] afterWithinT25_1 = new double[]{6,5,0,2,1,0};
    public static double[] afterWithinTs25_1 = new double[]{0,6,5,0,2,1};
    public static double[][] model25_1 = {afterX25_1,afterY25_1,afterExternalT25_1,afterWithinT25_1,afterWithinTs25_1};

    public static double[] afterX25_2 = new double[]{0,360,720,720,0};
    public static double[] afterY25_2 = new double[]{440,560,440,720,720};
    public static double[] afterExternalT25_2 = new double[]{7,0,8,3,4};
    public static double[] afterWithinT25_2 = new double[]{0,0,0,0,0};
    public static double[] afterWithinTs25_2 = new double[]{0,0,0,0,0};
    public static double[][] model25_2 = {afterX25_2,afterY25_2,afterExternalT25_2,afterWithinT25_2,afterWithinTs25_2};

    public static double[][][] model25 = new double[][][]{
            model25_0,model25_1,model25_2
    };

    /**
     * Layout 26 splits the square with the broken line (240,0)-(480,360)-(240,720). The left part
     * is cut again at y = 360 into model26_0 and model26_1. model26_2 is the whole right part, a
     * pentagon that lists (480,360) last.
     */
    public static double[] afterX26_0 = new double[]{0,240,480,0};
    public static double[] afterY26_0 = new double[]{0,0,360,360};
    public static double[] afterExternalT26_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT26_0 = new double[]{0,8,7,0};
    public static double[] afterWithinTs26_0 = new double[]{0,0,2,1};
    public static double[][] model26_0 = {afterX26_0,afterY26_0,afterExternalT26_0,afterWithinT26_0,afterWithinTs26_0};

    public static double[] afterX26_1 = new double[]{0,480,240,0};
    public static double[] afterY26_1 = new double[]{360,360,720,720};
    public static double[] afterExternalT26_1 = new double[]{7,0,6,4};
    public static double[] afterWithinT26_1 = new double[]{0,4,3,0};
    public static double[] afterWithinTs26_1 = new double[]{0,0,0,0};
    public static double[][] model26_1 = {afterX26_1,afterY26_1,afterExternalT26_1,afterWithinT26_1,afterWithinTs26_1};

    public static double[] afterX26_2 = new double[]{240,720,720,240,480};
    public static double[] afterY26_2 = new double[]{0,0,720,720,360};
    public static double[] afterExternalT26_2 = new double[]{6,2,3,5,0};
    public static double[] afterWithinT26_2 = new double[]{0,0,0,0,0};
    public static double[] afterWithinTs26_2 = new double[]{0,0,0,0,0};
    public static double[][] model26_2 = {afterX26_2,afterY26_2,afterExternalT26_2,afterWithinT26_2,afterWithinTs26_2};

    public static double[][][] model26 = new double[][][]{
            model26_0,model26_1,model26_2
    };

    /**
     * Layout 27 is four bands cut by the lines x + y = 360, x + y = 720 and x + y = 1080.
     * model27_0 is the triangle at (0,0), model27_1 lies between the first two lines, model27_2
     * between the last two, and model27_3 is the triangle at (720,720).
     */
    public static double[] afterX27_0 = new double[]{0,360,0};
    public static double[] afterY27_0 = new double[]{0,0,360};
    public static double[] afterExternalT27_0 = new double[]{1,5,6};
    public static double[] afterWithinT27_0 = new double[]{0,4,1};
    /**
     * The comma inside {0,0,0,} is a trailing comma, which Java ignores, so this row has three
     * entries, the same as the triangle's coordinate rows.
     */
    public static double[] afterWithinTs27_0 = new double[]{0,0,0,};
    public static double[][] model27_0 = {afterX27_0,afterY27_0,afterExternalT27_0,afterWithinT27_0,afterWithinTs27_0};

    public static double[] afterX27_1 = new double[]{360,720,0,0};
    public static double[] afterY27_1 = new double[]{0,0,720,360};
    public static double[] afterExternalT27_1 = new double[]{6,2,4,7};
    public static double[] afterWithinT27_1 = new double[]{0,4,1,0};
    public static double[] afterWithinTs27_1 = new double[]{0,0,0,0,};
    public static double[][] model27_1 = {afterX27_1,afterY27_1,afterExternalT27_1,afterWithinT27_1,afterWithinTs27_1};

    public static double[] afterX27_2 = new double[]{720,720,360,0};
    public static double[] afterY27_2 = new double[]{0,360,720,720};
    public static double[] afterExternalT27_2 = new double[]{2,7,6,4};
    public static double[] afterWithinT27_2 = new double[]{0,4,1,0};
    public static double[] afterWithinTs27_2 = new double[]{0,0,0,0,};
    public static double[][] model27_2 = {afterX27_2,afterY27_2,afterExternalT27_2,afterWithinT27_2,afterWithinTs27_2};

    public static double[] afterX27_3 = new double[]{720,720,360};
    public static double[] afterY27_3 = new double[]{360,720,720};
    public static double[] afterExternalT27_3 = new double[]{8,3,7};
    public static double[] afterWithinT27_3 = new double[]{0,0,0};
    public static double[] afterWithinTs27_3 = new double[]{0,0,0,};
    public static double[][] model27_3 = {afterX27_3,afterY27_3,afterExternalT27_3,afterWithinT27_3,afterWithinTs27_3};

    public static double[][][] model27 = new double[][][]{
            model27_0,model27_1,model27_2,model27_3
    };

    /**
     * Layout 28 is a diagonal staircase of four 180 by 180 squares, each one 90 to the right and
     * 180 further down than the one before. The squares run from (135,0) to (585,720). model28_4
     * and model28_5 are the ten-vertex stepped regions on either side of the staircase.
     */
    public static double[] afterX28_0 = new double[]{135,315,315,135};
    public static double[] afterY28_0 = new double[]{0,0,180,180};
    public static double[] afterExternalT28_0 = new double[]{6,5,0,0};
    public static double[] afterWithinT28_0 = new double[]{0,0,2,1};
    public static double[] afterWithinTs28_0 = new double[]{7,4,7,8};
    public static double[][] model28_0 = {afterX28_0,afterY28_0,afterExternalT28_0,afterWithinT28_0,afterWithinTs28_0};

    public static double[] afterX28_1 = new double[]{225,405,405,225};
    public static double[] afterY28_1 = new double[]{180,180,360,360};
    public static double[] afterExternalT28_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT28_1 = new double[]{6,5,2,1};
    public static double[] afterWithinTs28_1 = new double[]{7,4,7,8};
    public static double[][] model28_1 = {afterX28_1,afterY28_1,afterExternalT28_1,afterWithinT28_1,afterWithinTs28_1};

    public static double[] afterX28_2 = new double[]{315,495,495,315};
    public static double[] afterY28_2 = new double[]{360,360,540,540};
    public static double[] afterExternalT28_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT28_2 = new double[]{6,5,2,1};
    public static double[] afterWithinTs28_2 = new double[]{7,4,7,8};
    public static double[][] model28_2 = {afterX28_2,afterY28_2,afterExternalT28_2,afterWithinT28_2,afterWithinTs28_2};

    public static double[] afterX28_3 = new double[]{405,585,585,405};
    public static double[] afterY28_3 = new double[]{540,540,720,720};
    public static double[] afterExternalT28_3 = new double[]{0,0,6,5};
    public static double[] afterWithinT28_3 = new double[]{6,5,0,0};
    public static double[] afterWithinTs28_3 = new double[]{7,4,7,8};
    public static double[][] model28_3 = {afterX28_3,afterY28_3,afterExternalT28_3,afterWithinT28_3,afterWithinTs28_3};

    /**
     * Vertex v here is (afterX28_4[v], afterY28_4[v]), so vertex 5 is the step corner (315,360),
     * with attribute values 0, 4 and 5. From index 2 to index 8 the afterWithinT row alternates 7
     * and 4, following the steps.
     */
    public static double[] afterX28_4 = new double[]{0,135,135,225,225,315,315,405,405,0};
    public static double[] afterY28_4 = new double[]{0,0,180,180,360,360,540,540,720,720};
    public static double[] afterExternalT28_4 = new double[]{1,5,0,0,0,0,0,0,6,4};
    public static double[] afterWithinT28_4 = new double[]{0,4,7,4,7,4,7,4,7,0};
    public static double[] afterWithinTs28_4 = new double[]{0,0,6,5,6,5,6,5,0,0};
    public static double[][] model28_4 = {afterX28_4,afterY28_4,afterExternalT28_4,afterWithinT28_4,afterWithinTs28_4};

    /**
     * The right-hand stepped region traces the staircase from (585,720) back up to (315,180). From
     * index 4 onward, its afterWithinT row alternates 3 and 8 and its afterWithinTs row alternates
     * 2 and 1.
     */
    public static double[] afterX28_5 = new double[]{315,720,720,585,585,495,495,405,405,315};
    public static double[] afterY28_5 = new double[]{0,0,720,720,540,540,360,360,180,180};
    public static double[] afterExternalT28_5 = new double[]{6,2,3,5,0,0,0,0,0,0};
    public static double[] afterWithinT28_5 = new double[]{7,0,0,8,3,8,3,8,3,8};
    public static double[] afterWithinTs28_5 = new double[]{0,0,0,0,2,1,2,1,2,1};
    public static double[][] model28_5 = {afterX28_5,afterY28_5,afterExternalT28_5,afterWithinT28_5,afterWithinTs28_5};

    public static double[][][] model28 = new double[][][]{
            model28_0,model28_1,model28_2,model28_3,model28_4,model28_5
    };

    /**
     * Layout 29 is built around the points (240,240) and (480,480). model29_0 and model29_1 are
     * triangles with apex (240,240), and model29_4 and model29_5 are triangles with apex
     * (480,480). The pentagons model29_2 and model29_3 both contain both points, so each shares
     * the segment between them.
     */
    public static double[] afterX29_0 = new double[]{0,480,240};
    public static double[] afterY29_0 = new double[]{0,0,240};
    public static double[] afterExternalT29_0 = new double[]{1,5,0};
    public static double[] afterWithinT29_0 = new double[]{3,0,4};
    public static double[] afterWithinTs29_0 = new double[]{0,4,3};
    public static double[][] model29_0 = {afterX29_0,afterY29_0,afterExternalT29_0,afterWithinT29_0,afterWithinTs29_0};

    public static double[] afterX29_1 = new double[]{0,240,0};
    public static double[] afterY29_1 = new double[]{0,240,480};
    public static double[] afterExternalT29_1 = new double[]{1,0,8};
    public static double[] afterWithinT29_1 = new double[]{6,5,0};
    public static double[] afterWithinTs29_1 = new double[]{0,2,1};
    public static double[][] model29_1 = {afterX29_1,afterY29_1,afterExternalT29_1,afterWithinT29_1,afterWithinTs29_1};

    public static double[] afterX29_2 = new double[]{480,720,720,480,240};
    public static double[] afterY29_2 = new double[]{0,0,240,480,240};
    public static double[] afterExternalT29_2 = new double[]{6,2,7,0,0};
    public static double[] afterWithinT29_2 = new double[]{5,0,2,1,6};
    public static double[] afterWithinTs29_2 = new double[]{0,0,0,2,1};
    public static double[][] model29_2 = {afterX29_2,afterY29_2,afterExternalT29_2,afterWithinT29_2,afterWithinTs29_2};

    public static double[] afterX29_3 = new double[]{0,240,480,240,0};
    public static double[] afterY29_3 = new double[]{480,240,480,720,720};
    public static double[] afterExternalT29_3 = new double[]{7,0,0,6,4};
    public static double[] afterWithinT29_3 = new double[]{6,5,2,1,0};
    public static double[] afterWithinTs29_3 = new double[]{0,6,5,0,0};
    public static double[][] model29_3 = {afterX29_3,afterY29_3,afterExternalT29_3,afterWithinT29_3,afterWithinTs29_3};

    public static double[] afterX29_4 = new double[]{720,720,480};
    public static double[] afterY29_4 = new double[]{240,720,480};
    public static double[] afterExternalT29_4 = new double[]{8,3,0};
    public static double[] afterWithinT29_4 = new double[]{5,0,6};
    public static double[] afterWithinTs29_4 = new double[]{0,2,1};
    public static double[][] model29_4 = {afterX29_4,afterY29_4,afterExternalT29_4,afterWithinT29_4,afterWithinTs29_4};

    public static double[] afterX29_5 = new double[]{720,240,480};
    public static double[] afterY29_5 = new double[]{720,720,480};
    public static double[] afterExternalT29_5 = new double[]{3,5,0};
    public static double[] afterWithinT29_5 = new double[]{7,0,8};
    public static double[] afterWithinTs29_5 = new double[]{0,8,7};
    public static double[][] model29_5 = {afterX29_5,afterY29_5,afterExternalT29_5,afterWithinT29_5,afterWithinTs29_5};

    public static double[][][] model29 = new double[][][]{
            model29_0,model29_1,model29_2,model29_3,model29_4,model29_5
    };

    /**
     * Layout 30 is four quadrilaterals. The main cut runs from (540,0) to (180,720) and passes
     * through (450,180) and (270,540). Two shorter cuts leave it: from (450,180) to (720,360), and
     * from (270,540) to (0,360). model30_0 borders the whole middle stretch of the main cut.
     */
    public static double[] afterX30_0 = new double[]{0,540,270,0};
    public static double[] afterY30_0 = new double[]{0,0,540,360};
    public static double[] afterExternalT30_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT30_0 = new double[]{0,4,3,0};
    public static double[] afterWithinTs30_0 = new double[]{0,0,2,1};
    public static double[][] model30_0 = {afterX30_0,afterY30_0,afterExternalT30_0,afterWithinT30_0,afterWithinTs30_0};

    public static double[] afterX30_1 = new double[]{450,540,720,720};
    public static double[] afterY30_1 = new double[]{180,0,0,360};
    public static double[] afterExternalT30_1 = new double[]{0,6,2,7};
    public static double[] afterWithinT30_1 = new double[]{8,7,0,0};
    public static double[] afterWithinTs30_1 = new double[]{1,0,0,2};
    public static double[][] model30_1 = {afterX30_1,afterY30_1,afterExternalT30_1,afterWithinT30_1,afterWithinTs30_1};

    public static double[] afterX30_2 = new double[]{0,270,180,0};
    public static double[] afterY30_2 = new double[]{360,540,720,720};
    public static double[] afterExternalT30_2 = new double[]{7,0,6,4};
    public static double[] afterWithinT30_2 = new double[]{6,5,0,0};
    public static double[] afterWithinTs30_2 = new double[]{0,4,3,0};
    public static double[][] model30_2 = {afterX30_2,afterY30_2,afterExternalT30_2,afterWithinT30_2,afterWithinTs30_2};

    public static double[] afterX30_3 = new double[]{450,720,720,180};
    public static double[] afterY30_3 = new double[]{180,360,720,720};
    public static double[] afterExternalT30_3 = new double[]{0,8,3,5};
    public static double[] afterWithinT30_3 = new double[]{6,5,0,0};
    public static double[] afterWithinTs30_3 = new double[]{7,0,0,8};
    public static double[][] model30_3 = {afterX30_3,afterY30_3,afterExternalT30_3,afterWithinT30_3,afterWithinTs30_3};

    public static double[][][] model30 = new double[][][]{
            model30_0,model30_1,model30_2,model30_3
    };

    /**
     * Layout 31 has a long cut along y = 180 + x/2, from (0,180) through (180,270) and (540,450)
     * to (720,540). Two short cuts branch from it: from (180,270) up to (270,0), and from
     * (540,450) down to (450,720). This gives four quadrilaterals.
     */
    public static double[] afterX31_0 = new double[]{0,270,180,0};
    public static double[] afterY31_0 = new double[]{0,0,270,180};
    public static double[] afterExternalT31_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT31_0 = new double[]{0,4,3,0};
    public static double[] afterWithinTs31_0 = new double[]{0,0,2,1};
    public static double[][] model31_0 = {afterX31_0,afterY31_0,afterExternalT31_0,afterWithinT31_0,afterWithinTs31_0};

    public static double[] afterX31_1 = new double[]{270,720,720,180};
    public static double[] afterY31_1 = new double[]{0,0,540,270};
    public static double[] afterExternalT31_1 = new double[]{6,2,7,0};
    public static double[] afterWithinT31_1 = new double[]{7,0,0,8};
    public static double[] afterWithinTs31_1 = new double[]{0,0,2,1};
    public static double[][] model31_1 = {afterX31_1,afterY31_1,afterExternalT31_1,afterWithinT31_1,afterWithinTs31_1};

    public static double[] afterX31_2 = new double[]{0,540,450,0};
    public static double[] afterY31_2 = new double[]{180,450,720,720};
    public static double[] afterExternalT31_2 = new double[]{7,0,6,4};
    public static double[] afterWithinT31_2 = new double[]{6,5,0,0};
    public static double[] afterWithinTs31_2 = new double[]{0,4,3,0};
    public static double[][] model31_2 = {afterX31_2,afterY31_2,afterExternalT31_2,afterWithinT31_2,afterWithinTs31_2};

    public static double[] afterX31_3 = new double[]{540,720,720,450};
    public static double[] afterY31_3 = new double[]{450,540,720,720};
    public static double[] afterExternalT31_3 = new double[]{0,8,3,5};
    public static double[] afterWithinT31_3 = new double[]{6,5,0,0};
    public static double[] afterWithinTs31_3 = new double[]{7,0,0,8};
    public static double[][] model31_3 = {afterX31_3,afterY31_3,afterExternalT31_3,afterWithinT31_3,afterWithinTs31_3};

    public static double[][][] model31 = new double[][][]{
            model31_0,model31_1,model31_2,model31_3
    };

    /**
     * Layout 32 is a three-by-three grid of 240-unit cells. The four corner cells are plain
     * squares. Each edge-middle cell is a pentagon that reaches in to the centre (360,360), so the
     * middle cell is shared out among those four pentagons.
     */
    public static double[] afterX32_0 = new double[]{0,240,240,0};
    public static double[] afterY32_0 = new double[]{0,0,240,240};
    public static double[] afterExternalT32_0 = new double[]{1,5,0,8};
    public static double[] afterWithinT32_0 = new double[]{0,4,7,0};
    public static double[] afterWithinTs32_0 = new double[]{0,0,2,1};
    public static double[][] model32_0 = {afterX32_0,afterY32_0,afterExternalT32_0,afterWithinT32_0,afterWithinTs32_0};

    public static double[] afterX32_1 = new double[]{240,480,480,360,240};
    public static double[] afterY32_1 = new double[]{0,0,240,360,240};
    public static double[] afterExternalT32_1 = new double[]{6,5,0,0,0};
    public static double[] afterWithinT32_1 = new double[]{7,0,2,1,8};
    public static double[] afterWithinTs32_1 = new double[]{0,4,7,2,1};
    public static double[][] model32_1 = {afterX32_1,afterY32_1,afterExternalT32_1,afterWithinT32_1,afterWithinTs32_1};

    public static double[] afterX32_2 = new double[]{480,720,720,480};
    public static double[] afterY32_2 = new double[]{0,0,240,240};
    public static double[] afterExternalT32_2 = new double[]{6,2,7,0};
    public static double[] afterWithinT32_2 = new double[]{7,0,0,8};
    public static double[] afterWithinTs32_2 = new double[]{0,0,2,1};
    public static double[][] model32_2 = {afterX32_2,afterY32_2,afterExternalT32_2,afterWithinT32_2,afterWithinTs32_2};

    public static double[] afterX32_3 = new double[]{480,720,720,480,360};
    public static double[] afterY32_3 = new double[]{240,240,480,480,360};
    public static double[] afterExternalT32_3 = new double[]{0,8,7,0,0};
    public static double[] afterWithinT32_3 = new double[]{6,5,0,4,3};
    public static double[] afterWithinTs32_3 = new double[]{7,0,2,1,8};
    public static double[][] model32_3 = {afterX32_3,afterY32_3,afterExternalT32_3,afterWithinT32_3,afterWithinTs32_3};

    public static double[] afterX32_4 = new double[]{0,240,360,240,0};
    public static double[] afterY32_4 = new double[]{240,240,360,480,480};
    public static double[] afterExternalT32_4 = new double[]{7,0,0,0,8};
    public static double[] afterWithinT32_4 = new double[]{6,5,4,3,0};
    public static double[] afterWithinTs32_4 = new double[]{0,8,7,2,1};
    public static double[][] model32_4 = {afterX32_4,afterY32_4,afterExternalT32_4,afterWithinT32_4,afterWithinTs32_4};

    public static double[] afterX32_5 = new double[]{0,240,240,0};
    public static double[] afterY32_5 = new double[]{480,480,720,720};
    public static double[] afterExternalT32_5 = new double[]{7,0,6,4};
    public static double[] afterWithinT32_5 = new double[]{6,5,0,0};
    public static double[] afterWithinTs32_5 = new double[]{0,4,7,0};
    public static double[][] model32_5 = {afterX32_5,afterY32_5,afterExternalT32_5,afterWithinT32_5,afterWithinTs32_5};

    public static double[] afterX32_6 = new double[]{240,360,480,480,240};
    public static double[] afterY32_6 = new double[]{480,360,480,720,720};
    public static double[] afterExternalT32_6 = new double[]{0,0,0,6,5};
    public static double[] afterWithinT32_6 = new double[]{6,5,4,7,0};
    public static double[] afterWithinTs32_6 = new double[]{7,6,5,0,8};
    public static double[][] model32_6 = {afterX32_6,afterY32_6,afterExternalT32_6,afterWithinT32_6,afterWithinTs32_6};

    public static double[] afterX32_7 = new double[]{480,720,720,480};
    public static double[] afterY32_7 = new double[]{480,480,720,720};
    public static double[] afterExternalT32_7 = new double[]{0,8,3,5};
    public static double[] afterWithinT32_7 = new double[]{6,5,0,0};
    public static double[] afterWithinTs32_7 = new double[]{7,0,0,8};
    public static double[][] model32_7 = {afterX32_7,afterY32_7,afterExternalT32_7,afterWithinT32_7,afterWithinTs32_7};

    /**
     * Two entries are swapped against their suffixes: model32[3] is model32_4, the x = 0 side
     * pentagon, and model32[4] is model32_3, the x = 720 side pentagon. With these indexes the
     * array runs row by row across the grid, with the middle cell left out. The trailing comma
     * adds no element, so there are eight regions.
     */
    public static double[][][] model32 = new double[][][]{
            model32_0,model32_1,model32_2,model32_4,model32_3,model32_5,model32_6,model32_7,
    };

    /**
     * Layout 33 centres an octagon on (360,360), with points 180 out along the axes and corners at
     * 230 or 490 on both axes between them. The eight pieces after it alternate quadrilaterals and
     * triangles. Each piece touches the octagon at a single vertex, going round from (490,230) in
     * model33_1 to (360,180) in model33_8.
     */
    public static double[] afterX33_0 = new double[]{360,490,540,490,360,230,180,230};
    public static double[] afterY33_0 = new double[]{180,230,360,490,540,490,360,230};
    public static double[] afterExternalT33_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[] afterWithinT33_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[] afterWithinTs33_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[][] model33_0 = {afterX33_0,afterY33_0,afterExternalT33_0,afterWithinT33_0,afterWithinTs33_0};

    public static double[] afterX33_1 = new double[]{0,0,402,490};
    public static double[] afterY33_1 = new double[]{41,0,0,230};
    public static double[] afterExternalT33_1 = new double[]{8,1,5,0};
    public static double[] afterWithinT33_1 = new double[]{1,0,0,2};
    public static double[] afterWithinTs33_1 = new double[]{0,0,0,0};
    public static double[][] model33_1 = {afterX33_1,afterY33_1,afterExternalT33_1,afterWithinT33_1,afterWithinTs33_1};

    public static double[] afterX33_2 = new double[]{402,679,540};
    public static double[] afterY33_2 = new double[]{0,0,360};
    public static double[] afterExternalT33_2 = new double[]{6,5,0};
    public static double[] afterWithinT33_2 = new double[]{3,0,4};
    public static double[] afterWithinTs33_2 = new double[]{0,0,0};
    public static double[][] model33_2 = {afterX33_2,afterY33_2,afterExternalT33_2,afterWithinT33_2,afterWithinTs33_2};

    public static double[] afterX33_3 = new double[]{678,720,720,490};
    public static double[] afterY33_3 = new double[]{0,0,402,490};
    public static double[] afterExternalT33_3 = new double[]{6,2,7,0};
    public static double[] afterWithinT33_3 = new double[]{7,0,0,8};
    public static double[] afterWithinTs33_3 = new double[]{0,0,0,0};
    public static double[][] model33_3 = {afterX33_3,afterY33_3,afterExternalT33_3,afterWithinT33_3,afterWithinTs33_3};

    public static double[] afterX33_4 = new double[]{720,720,360};
    public static double[] afterY33_4 = new double[]{402,679,540};
    public static double[] afterExternalT33_4 = new double[]{8,7,0};
    public static double[] afterWithinT33_4 = new double[]{5,0,6};
    public static double[] afterWithinTs33_4 = new double[]{0,0,0};
    public static double[][] model33_4 = {afterX33_4,afterY33_4,afterExternalT33_4,afterWithinT33_4,afterWithinTs33_4};

    public static double[] afterX33_5 = new double[]{720,720,318,230};
    public static double[] afterY33_5 = new double[]{678,720,720,490};
    public static double[] afterExternalT33_5 = new double[]{8,3,5,0};
    public static double[] afterWithinT33_5 = new double[]{5,0,0,6};
    public static double[] afterWithinTs33_5 = new double[]{0,0,0,0};
    public static double[][] model33_5 = {afterX33_5,afterY33_5,afterExternalT33_5,afterWithinT33_5,afterWithinTs33_5};

    public static double[] afterX33_6 = new double[]{318,41,180};
    public static double[] afterY33_6 = new double[]{720,720,360};
    public static double[] afterExternalT33_6 = new double[]{6,5,0};
    public static double[] afterWithinT33_6 = new double[]{7,0,8};
    public static double[] afterWithinTs33_6 = new double[]{0,0,0};
    public static double[][] model33_6 = {afterX33_6,afterY33_6,afterExternalT33_6,afterWithinT33_6,afterWithinTs33_6};

    public static double[] afterX33_7 = new double[]{41,0,0,230};
    public static double[] afterY33_7 = new double[]{720,720,318,230};
    public static double[] afterExternalT33_7 = new double[]{6,4,7,0};
    public static double[] afterWithinT33_7 = new double[]{3,0,0,4};
    public static double[] afterWithinTs33_7 = new double[]{0,0,0,0};
    public static double[][] model33_7 = {afterX33_7,afterY33_7,afterExternalT33_7,afterWithinT33_7,afterWithinTs33_7};

    public static double[] afterX33_8 = new double[]{0,360,0};
    public static double[] afterY33_8 = new double[]{41,180,318};
    public static double[] afterExternalT33_8 = new double[]{7,0,8};
    public static double[] afterWithinT33_8 = new double[]{0,4,3};
    public static double[] afterWithinTs33_8 = new double[]{0,0,0};
    public static double[][] model33_8 = {afterX33_8,afterY33_8,afterExternalT33_8,afterWithinT33_8,afterWithinTs33_8};

    /**
     * The trailing comma after model33_8 adds no element, so model33 holds nine regions.
     */
    public static double[][][] model33 = new double[][][]{
            model33_0,model33_1,model33_2,model33_3,model33_4,model33_5,model33_6,model33_7,model33_8,
    };

    /**
     * Layout 34 holds the same octagon values as layout 33, but in separate arrays, so editing
     * afterX33_0 leaves afterX34_0 unchanged. Its eight outer pieces are all quadrilaterals. Each
     * contains one corner of the square and one edge midpoint, and runs in to one octagon edge;
     * model34_1, for example, spans (0,0), (360,0), (360,180) and (230,230).
     */
    public static double[] afterX34_0 = new double[]{360,490,540,490,360,230,180,230};
    public static double[] afterY34_0 = new double[]{180,230,360,490,540,490,360,230};
    public static double[] afterExternalT34_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[] afterWithinT34_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[] afterWithinTs34_0 = new double[]{0,0,0,0,0,0,0,0};
    public static double[][] model34_0 = {afterX34_0,afterY34_0,afterExternalT34_0,afterWithinT34_0,afterWithinTs34_0};

    public static double[] afterX34_1 = new double[]{0,360,360,230};
    public static double[] afterY34_1 = new double[]{0,0,180,230};
    public static double[] afterExternalT34_1 = new double[]{1,5,0,0};
    public static double[] afterWithinT34_1 = new double[]{0,4,7,0};
    public static double[] afterWithinTs34_1 = new double[]{0,0,2,1};
    public static double[][] model34_1 = {afterX34_1,afterY34_1,afterExternalT34_1,afterWithinT34_1,afterWithinTs34_1};

    public static double[] afterX34_2 = new double[]{360,720,490,360};
    public static double[] afterY34_2 = new double[]{0,0,230,180};
    public static double[] afterExternalT34_2 = new double[]{6,2,0,0};
    public static double[] afterWithinT34_2 = new double[]{0,4,3,0};
    public static double[] afterWithinTs34_2 = new double[]{0,0,2,1};
    public static double[][] model34_2 = {afterX34_2,afterY34_2,afterExternalT34_2,afterWithinT34_2,afterWithinTs34_2};

    public static double[] afterX34_3 = new double[]{720,720,540,490};
    public static double[] afterY34_3 = new double[]{0,360,360,230};
    public static double[] afterExternalT34_3 = new double[]{2,7,0,0};
    public static double[] afterWithinT34_3 = new double[]{0,4,3,0};
    public static double[] afterWithinTs34_3 = new double[]{0,0,2,1};
    public static double[][] model34_3 = {afterX34_3,afterY34_3,afterExternalT34_3,afterWithinT34_3,afterWithinTs34_3};

    public static double[] afterX34_4 = new double[]{720,720,490,540};
    public static double[] afterY34_4 = new double[]{360,720,490,360};
    public static double[] afterExternalT34_4 = new double[]{8,3,0,0};
    public static double[] afterWithinT34_4 = new double[]{0,4,3,0};
    public static double[] afterWithinTs34_4 = new double[]{0,0,6,5};
    public static double[][] model34_4 = {afterX34_4,afterY34_4,afterExternalT34_4,afterWithinT34_4,afterWithinTs34_4};

    public static double[] afterX34_5 = new double[]{720,360,360,490};
    public static double[] afterY34_5 = new double[]{720,720,540,490};
    public static double[] afterExternalT34_5 = new double[]{3,5,0,0};
    public static double[] afterWithinT34_5 = new double[]{0,8,3,0};
    public static double[] afterWithinTs34_5 = new double[]{0,0,6,5};
    public static double[][] model34_5 = {afterX34_5,afterY34_5,afterExternalT34_5,afterWithinT34_5,afterWithinTs34_5};

    public static double[] afterX34_6 = new double[]{360,0,230,360};
    public static double[] afterY34_6 = new double[]{720,720,490,540};
    public static double[] afterExternalT34_6 = new double[]{6,4,0,0};
    public static double[] afterWithinT34_6 = new double[]{0,8,7,0};
    public static double[] afterWithinTs34_6 = new double[]{0,0,6,5};
    public static double[][] model34_6 = {afterX34_6,afterY34_6,afterExternalT34_6,afterWithinT34_6,afterWithinTs34_6};

    public static double[] afterX34_7 = new double[]{0,0,180,230};
    public static double[] afterY34_7 = new double[]{720,360,360,490};
    public static double[] afterExternalT34_7 = new double[]{4,7,0,0};
    public static double[] afterWithinT34_7 = new double[]{0,8,7,0};
    public static double[] afterWithinTs34_7 = new double[]{0,0,6,5};
    public static double[][] model34_7 = {afterX34_7,afterY34_7,afterExternalT34_7,afterWithinT34_7,afterWithinTs34_7};

    public static double[] afterX34_8 = new double[]{0,0,230,180};
    public static double[] afterY34_8 = new double[]{360,0,230,360};
    public static double[] afterExternalT34_8 = new double[]{8,1,0,0};
    public static double[] afterWithinT34_8 = new double[]{0,8,7,0};
    public static double[] afterWithinTs34_8 = new double[]{0,0,2,1};
    public static double[][] model34_8 = {afterX34_8,afterY34_8,afterExternalT34_8,afterWithinT34_8,afterWithinTs34_8};

    public static double[][][] model34 = new double[][][]{
            model34_0,model34_1,model34_2,model34_3,model34_4,model34_5,model34_6,model34_7,model34_8,
    };

    /**
     * Layout 35 is four diamonds with points 90 from their centres, placed at (360,270),
     * (450,360), (360,450) and (270,360). Neighbours share an edge, and together they exactly
     * cover the diamond whose points are 180 from (360,360).
     */
    public static double[] afterX35_0 = new double[]{360,450,360,270};
    public static double[] afterY35_0 = new double[]{180,270,360,270};
    public static double[] afterExternalT35_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT35_0 = new double[]{2,1,2,1};
    public static double[] afterWithinTs35_0 = new double[]{0,0,0,0};
    public static double[][] model35_0 = {afterX35_0,afterY35_0,afterExternalT35_0,afterWithinT35_0,afterWithinTs35_0};

    public static double[] afterX35_1 = new double[]{450,540,450,360};
    public static double[] afterY35_1 = new double[]{270,360,450,360};
    public static double[] afterExternalT35_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT35_1 = new double[]{5,6,5,6};
    public static double[] afterWithinTs35_1 = new double[]{0,0,0,0};
    public static double[][] model35_1 = {afterX35_1,afterY35_1,afterExternalT35_1,afterWithinT35_1,afterWithinTs35_1};

    public static double[] afterX35_2 = new double[]{360,450,360,270};
    public static double[] afterY35_2 = new double[]{360,450,540,450};
    public static double[] afterExternalT35_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT35_2 = new double[]{6,5,6,5};
    public static double[] afterWithinTs35_2 = new double[]{0,0,0,0};
    public static double[][] model35_2 = {afterX35_2,afterY35_2,afterExternalT35_2,afterWithinT35_2,afterWithinTs35_2};

    public static double[] afterX35_3 = new double[]{270,360,270,180};
    public static double[] afterY35_3 = new double[]{270,360,450,360};
    public static double[] afterExternalT35_3 = new double[]{0,0,0,0};
    public static double[] afterWithinT35_3 = new double[]{1,2,1,2};
    public static double[] afterWithinTs35_3 = new double[]{0,0,0,0};
    public static double[][] model35_3 = {afterX35_3,afterY35_3,afterExternalT35_3,afterWithinT35_3,afterWithinTs35_3};

    public static double[][][] model35 = new double[][][]{
            model35_0,model35_1,model35_2,model35_3
    };

    /**
     * Layout 36 is three side-by-side rectangles that share edges at x = 290 and x = 430. The
     * middle one reaches down to y = 640, while the outer two stop at y = 500. Every attribute
     * entry in the layout is zero.
     */
    public static double[] afterX36_0 = new double[]{160,290,290,160};
    public static double[] afterY36_0 = new double[]{80,80,500,500};
    public static double[] afterExternalT36_0 = new double[]{0,0,0,0};
    public static double[] afterWithinT36_0 = new double[]{0,0,0,0};
    public static double[] afterWithinTs36_0 = new double[]{0,0,0,0};
    public static double[][] model36_0 = {afterX36_0,afterY36_0,afterExternalT36_0,afterWithinT36_0,afterWithinTs36_0};

    public static double[] afterX36_1 = new double[]{290,430,430,290};
    public static double[] afterY36_1 = new double[]{80,80,640,640};
    public static double[] afterExternalT36_1 = new double[]{0,0,0,0};
    public static double[] afterWithinT36_1 = new double[]{0,0,0,0};
    public static double[] afterWithinTs36_1 = new double[]{0,0,0,0};
    public static double[][] model36_1 = {afterX36_1,afterY36_1,afterExternalT36_1,afterWithinT36_1,afterWithinTs36_1};

    public static double[] afterX36_2 = new double[]{430,560,560,430};
    public static double[] afterY36_2 = new double[]{80,80,500,500};
    public static double[] afterExternalT36_2 = new double[]{0,0,0,0};
    public static double[] afterWithinT36_2 = new double[]{0,0,0,0};
    public static double[] afterWithinTs36_2 = new double[]{0,0,0,0};
    public static double[][] model36_2 = {afterX36_2,afterY36_2,afterExternalT36_2,afterWithinT36_2,afterWithinTs36_2};
    public static double[][][] model36 = new double[][][]{
            model36_0,model36_1,model36_2
    };


    /**
     * model is the entry point: model[g] is layout g for g from 0 to 36, in the same order as the
     * layout numbers in the field names. Worked example: model[2][1][0][2] reads afterX2_1[2] =
     * 260 and model[2][1][1][2] reads afterY2_1[2] = 260, giving the inner star point (260,260).
     * Region counts run from one (model[10]) to nine (model[2], model[33] and model[34]), so loops
     * need each array's own length.
     */
    public static double[][][][] model = new double[][][][]{
            model0,model1,model2,model3,model4,model5,model6,model7,
            model8,model9,model10,model11,model12,model13,model14,model15,
            model16,model17,model18,model19,model20,model21,model22,model23,
            model24,model25,model26,model27,model28,model29,model30,model31,
            model32,model33,model34,model35,model36
    };
}
