/*
 * Splits an integer index range, or a list, into pieces of a fixed step. rangeStream yields the
 * start index of each step. rangeStreamWithIndex wraps each step in a RangeIndex, marks the first
 * group steps legal and stretches the last legal one to the end. The list overloads pass those
 * bounds to subList and hand each slice to a callback. groupNumberLimitCondition reuses
 * rangeStreamWithIndex on tiers of a tenth of a percent to build bucket bounds on each side of
 * zero. The check methods reject null or negative bounds, a step of zero or less, and empty lists
 * with RuntimeException.
 */
package com.velleria.utils;

import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.lang.Pair;

import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * @describe: 自定义rangeStream
 */
public final class RangeUtils {

    private RangeUtils() {
        // 拒绝创建
    }

    /**
     * <p>向上取整的除法</p>
     *
     * @param dividend 被除数
     * @param divisor  除数
     */
    private static Integer ceilDivide(Integer dividend, Integer divisor) {
        // Rounds the quotient up. For example, 7 / 3 gives 3, 6 / 3 gives 2 and -1 / 3 gives 0. A
        // zero divisor throws ArithmeticException, but every caller has already rejected a step of
        // 0 or less. Integer division already rounds a negative quotient up.
        int remainder = dividend % divisor;
        int quotient = dividend / divisor;
        return 0 >= remainder ? quotient : quotient + 1;
    }


    /**
     * <p>生成一个从指定的起始点到指定结束点的间隔步长（步长到达末尾可能有所不同）Stream</p>
     *
     * @param start   起始点下标（含）
     * @param endExclude   结束点下标 （不含）
     * @param step  步长
     */
    public static Stream<Integer> rangeStream(Integer start, Integer endExclude, Integer step) {
        // A start greater than endExclude is not rejected. Its stepCount is 0 or negative, so
        // IntStream.range gives an empty stream. Example: start 0, endExclude 10, step 3 gives
        // stepCount ceil(10/3) = 4, which yields 0, 3, 6, 9.
        checkStartAndEndIndex(start, endExclude, step);

        // 间隔步长数
        Integer stepCount = ceilDivide(endExclude - start, step);
        // The start values are computed lazily, only when the caller runs a terminal operation.
        return IntStream.range(0, stepCount)
                .mapToObj(stepIndex -> start + stepIndex * step);
    }

    /**
     * <p>生成一个从指定的起始点到指定结束点的步长范围角标Stream</p>
     *
     * @param start       起始点（含）
     * @param endExclude        结束点（不含）
     * @param step        步长
     * @param rangeEnum   left_open, left_closed, right_closed, open
     * @param group       自定义分组分割数量（最大n组，保证不出现中间布尔指标空缺的情况，多余组过滤掉）
     */
    public static Stream<RangeIndex> rangeStreamWithIndex(Integer start, Integer endExclude, Integer step, RangeEnum rangeEnum, int group) {
        // rangeEnum is only carried into each RangeIndex for toString and never changes the
        // bounds.
        checkStartAndEndIndex(start, endExclude, step);

        // 间隔步长数
        Integer stepCount = ceilDivide(endExclude - start, step);
        // Example: start 0, endExclude 10, step 3, group 3 gives 4 steps: [0,3), [3,6), then step
        // 2 is the last legal one and stretches to [6,10), and step 3 at [9,10) is illegal. When
        // group is 0 or less, no step is legal.
        return IntStream.range(0, stepCount)
                .mapToObj(stepIndex -> {
                    Integer stepStartIndex = start + (stepIndex * step);
                    int stepEndIndex = endExclude;
                    // 合法指标判断：最大n组以内为合法指标，第n组的结束点延伸到结束点
                    boolean legal = false;
                    // Steps below group - 1 end one step later, capped at endExclude. Step group -
                    // 1 keeps endExclude, so it absorbs the remainder that later steps would
                    // cover.
                    if (stepIndex <= group - 1) {
                        legal = true;
                        if (stepIndex < group - 1) {
                            stepEndIndex = Math.min(stepStartIndex + step, endExclude);
                        }
                    }
                    return new RangeIndex(rangeEnum, stepIndex, stepStartIndex, stepEndIndex, legal);
                });
    }


    /**
     * <p>自定义：list分割之后每一个etf的下标</p>
     *
     * @param list                列表
     * @param start               (起始点，含）
     * @param endExclude                (结束点，不含）
     * @param step                步长
     * @param rangeEnum           区间 左右是否为开区间
     * @param group               自定义分组分割数量
     * @param handlerRangeStream  自定义/List分割子结果集后的处理逻辑
     */
    public static void rangeStream(List<Integer> list, Integer start, Integer endExclude, Integer step, RangeEnum rangeEnum, int group, Consumer<List<Integer>> handlerRangeStream) {
        // list.size() is never compared with endExclude, so an endExclude past the list end makes
        // subList throw IndexOutOfBoundsException.
        checkCollection(list);
        checkEmpty(handlerRangeStream, "consumer");

        // Illegal ranges are filtered out, since the extended last legal range already covers them.
        rangeStreamWithIndex(start, endExclude, step, rangeEnum, group)
                .filter(RangeIndex::getLegal)
                .forEach(rangeIndex -> {
                    // subList returns a view backed by list, so a handler that writes to the slice
                    // writes to list too.
                    List<Integer> subList = list.subList(rangeIndex.getStartIndex(), rangeIndex.getStopIndexExclude());
                    handlerRangeStream.accept(subList);
                });
    }

    /**
     * <p>自定义：etf下标 和 list分割之后每一个etf的下标</p>
     *
     * @param list                列表
     * @param start               (起始点，含）
     * @param endExclude                (结束点，不含）
     * @param step                步长
     * @param rangeEnum           区间 左右是否为开区间
     * @param group               自定义分组分割数量
     * @param handlerRangeStream  自定义/List分割子结果集后的处理逻辑
     */
    public static void rangeStream(List<Integer> list, Integer start, Integer endExclude, Integer step, RangeEnum rangeEnum, int group, BiConsumer<RangeIndex, List<Integer>> handlerRangeStream) {
        // Same splitting as the Consumer overload, but the handler also gets the RangeIndex, so it
        // can use the step number and bounds of each slice.
        checkCollection(list);
        checkEmpty(handlerRangeStream, "consumer");

        rangeStreamWithIndex(start, endExclude, step, rangeEnum, group)
                .filter(RangeIndex::getLegal)
                .forEach(rangeIndex -> {
                    List<Integer> subList = list.subList(rangeIndex.getStartIndex(), rangeIndex.getStopIndexExclude());
                    handlerRangeStream.accept(rangeIndex, subList);
                });
    }

    /**
     * <p>自定义：list分割之后每一个etf的下标（range支持分组数量）</p>
     *
     * @param list                列表
     * @param step                步长
     * @param rangeEnum           区间 左右是否为开区间
     * @param group               自定义分组分割数量
     * @param handlerRangeStream  自定义/List分割子结果集后的处理逻辑
     */
    public static void rangeStream(List<Integer> list, Integer step, RangeEnum rangeEnum, int group, Consumer<List<Integer>> handlerRangeStream) {
        checkCollection(list);
        // checkCollection must run before list.size(), which would throw NullPointerException on a
        // null list. The slices cover the whole list, from index 0 to size.
        rangeStream(list, 0, list.size(), step, rangeEnum, group, handlerRangeStream);
    }

    /**
     * <p>自定义：etf下标 和 list分割之后每一个etf的下标（range支持分组数量）</p>
     *
     * @param list                列表
     * @param step                步长
     * @param rangeEnum           区间 左右是否为开区间
     * @param group               自定义分组分割数量
     * @param handlerRangeStream  自定义/List分割子结果集后的处理逻辑
     */
    public static void rangeStream(List<Integer> list, Integer step, RangeEnum rangeEnum, int group, BiConsumer<RangeIndex, List<Integer>> handlerRangeStream) {
        checkCollection(list);
        // Same order as above, so a null list gets the RuntimeException message instead of a
        // NullPointerException.
        rangeStream(list, 0, list.size(), step, rangeEnum, group, handlerRangeStream);
    }

    private static void checkStartAndEndIndex(Integer start, Integer stopExclude, Integer step) {
        if (null == start || null == stopExclude || null == step) { throw new RuntimeException("自定义rangeStream起止索引、步长不能为空！"); }
        // A step of 0 is rejected because ceilDivide would divide by zero. A start or end of 0 is
        // allowed.
        if (0 > start || 0 > stopExclude || 0 >= step) { throw new RuntimeException("自定义rangeStream起止索引、步长(不可等于0)均需要>=0！"); }
    }

    private static void checkCollection(List<Integer> collection) {
        // A size of 0 or less means empty, which is rejected along with null.
        if (null == collection || 0 >= collection.size()) { throw new RuntimeException("自定义rangeStream 待处理集合不能为空！"); }
    }

    private static void checkEmpty(Object obj, String objDesc) {
        if (null == obj) { throw new RuntimeException("自定义rangeStream 待处理".concat(objDesc).concat("不能为空！")); }
    }


    /**
     * 范围类型
     */
    public enum RangeEnum {
        /**
         * <ul>
         *     <li>左开右闭</li>
         *     <li>左闭右开</li>
         *     <li>左闭右闭 (即数学意义上的“闭区间”，所有元素包含)</li>
         *     <li>左开右开 (即数学意义上的“开区间”，所有元素不能包含)</li>
         * </ul>
         */
        LO_RC, LC_RO, CLOSED, OPEN;

        /**
         * 左开区间
         */
        public static final List<RangeEnum> LEFT_OPEN = ListUtil.of(LO_RC, OPEN);

        /**
         * 右开区间
         */
        public static final List<RangeEnum> RIGHT_OPEN = ListUtil.of(LC_RO, OPEN);
    }


    /**
     * 范围角标实体对象
     */
    public static class RangeIndex implements Comparable<RangeIndex> {
        /**
         * 步长角标
         */
        private final Integer stepIndex;
        /**
         * 范围类型
         */
        private final RangeEnum rangeEnum;
        /**
         * 子集合 subList 所需的起始角标（含）
         */
        private final Integer startIndex;
        /**
         * 子集合 subList 所需的结束角标（不含）
         */
        private final Integer stopIndexExclude;
        /**
         * 指标是否合法
         */
        private final Boolean legal;

        /**
         * Used by groupNumberLimitCondition for mirrored negative ranges. It leaves rangeEnum null
         * and always marks the range legal.
         */
        public RangeIndex(Integer stepIndex, Integer startIndex, Integer stopIndexExclude) {
            this.stepIndex = stepIndex;
            this.startIndex = startIndex;
            this.stopIndexExclude = stopIndexExclude;
            this.rangeEnum = null;
            this.legal = true;
        }

        /**
         * The stop index is exclusive for subList purposes, whatever rangeEnum says. rangeEnum
         * only changes the brackets in toString.
         */
        public RangeIndex(RangeEnum rangeEnum, Integer stepIndex, Integer startIndex, Integer stopIndexExclude, Boolean legal) {
            this.rangeEnum = rangeEnum;
            this.stepIndex = stepIndex;
            this.startIndex = startIndex;
            this.stopIndexExclude = stopIndexExclude;
            this.legal = legal;
        }

        public Integer getStepIndex() {
            return stepIndex;
        }

        public RangeEnum getRangeEnum() {
            return rangeEnum;
        }

        public Integer getStartIndex() {
            return startIndex;
        }

        public Integer getStopIndexExclude() {
            return stopIndexExclude;
        }

        public Boolean getLegal() {
            return legal;
        }

        /**
         * 【子集合】范围取值表示方式
         * <ul>
         *     <li>左开右闭： (x,y]</li>
         *     <li>左闭右开： [x,y)</li>
         *     <li>左闭右闭： [x,y] (即数学意义上的“闭区间”，所有元素包含)</li>
         *     <li>左开右开：(x,y) (即数学意义上的“开区间”，所有元素不能包含)</li>
         * </ul>
         */
        @Override
        public String toString() {
            // Illegal ranges render as null, which is why main filters with getLegal before
            // joining strings.
            if (!legal) {
                return null;
            }
            // OPEN is in both lists and prints as (x, y). LO_RC prints as (x, y], LC_RO as [x, y),
            // and CLOSED as [x, y].
            String left = RangeEnum.LEFT_OPEN.contains(rangeEnum) ? "(" : "[";
            String right = RangeEnum.RIGHT_OPEN.contains(rangeEnum) ? ")" : "]";

            return left + startIndex + ", " + stopIndexExclude + right;
        }

        /**
         * <p>按照步长（= 分割次数）从小到大排序</p>
         */
        @Override
        public int compareTo(RangeIndex o) {
            // Orders by step number only. groupNumberLimitCondition sorts mirrored negative ranges
            // in reverse with this, so they come out in ascending value order.
            return this.getStepIndex().compareTo(o.getStepIndex());
        }
    }

    /**
     * <p>组数量限制</p>
     * <p>最大数-最小数 = 总范围</p>
     * <p>最大数：最大限制值 = 左开区间范围</p>
     * <p>最小数：最小限制值 = 右开区间范围</p>
     */
    public static List<Pair<Double, Double>> groupNumberLimitCondition(int groupNumber, double space, double minValue, double maxValue) {
        // Both limits at zero return a single (0, 0) pair before groupNumber or space is checked.
        if (minValue == maxValue && maxValue == 0) { return ListUtil.of(Pair.of(0D, 0D)); }
        // Swapping lets callers pass the two limits in either order.
        if (maxValue < minValue) { double temp = maxValue; maxValue = minValue; minValue = temp; }

        // 负数、正数两侧区间各自的组数
        int group = ceilDivide(groupNumber, 2);
        // 百分比等份档位
        int step = (int) (space * 10);
        // 组数限制比例范围 -> 百分比形式(minValue=-1.5%, maxValue=-0.5%) => 百分比数字(minValue=-1.5, maxValue=-0.5) => 整数档位[-15, -5]
        // 最大数：最大限制值 = 左开区间范围
        int max = (int) Math.ceil(maxValue * 100 * 10);
        // 最小数：最小限制值 = 右开区间范围
        int min = (int) Math.floor(minValue * 100 * 10);

        // ceil on max and floor on min widen the tier range outward, so it covers both limits.
        // This list starts empty and only the mixed-sign branch appends to it; the other two
        // branches replace it.
        List<RangeIndex> tempList = ListUtil.list(true);
        // Both limits are at or above zero, so positive tiers are split directly from min up to
        // max.
        if (min >= 0) {
            tempList = rangeStreamWithIndex(min, max, step, RangeEnum.LO_RC, group).filter(RangeIndex::getLegal).collect(Collectors.toList());
        } else if (max < 0) {
            // Both limits are negative, so the split runs on absolute values. Each [a, b) is then
            // mirrored to (-b, -a), for example [5, 10) to (-10, -5), and the reverse sort by step
            // puts the most negative bucket first.
            tempList = rangeStreamWithIndex(Math.abs(max), Math.abs(min), step, RangeEnum.LC_RO, group).filter(RangeIndex::getLegal).collect(Collectors.toList());
            tempList =  tempList.stream()
                    .map(e -> new RangeIndex(e.getStepIndex(), e.getStopIndexExclude() * -1, e.getStartIndex() * -1))
                    .sorted(Comparator.reverseOrder())
                    .collect(Collectors.toList());
        } else {
            // Mixed signs: the negative side is split from 0 to |min| and mirrored, and the
            // positive side from 0 to max. Example: min -0.01, max 0.02, space 0.5, groupNumber 4
            // gives tiers -10 and 20, step 5 and 2 groups. Left becomes (-10,-5),(-5,0) and right
            // becomes (0,5),(5,20), where (5,20) absorbs the extra steps.
            List<RangeIndex> left = rangeStreamWithIndex(0, Math.abs(min), step, RangeEnum.LC_RO, group).filter(RangeIndex::getLegal).collect(Collectors.toList());
            left = left.stream().map(e -> new RangeIndex(e.getStepIndex(), e.getStopIndexExclude() * -1, e.getStartIndex() * -1))
                    .sorted(Comparator.reverseOrder())
                    .collect(Collectors.toList());

            List<RangeIndex> right = rangeStreamWithIndex(0, max, step, RangeEnum.LO_RC, group).filter(RangeIndex::getLegal).collect(Collectors.toList());

            // Negative buckets go first and positive ones second, so the list ascends. The final
            // division by 10 turns tiers back into percent numbers, so the example ends as
            // (-1.0,-0.5),(-0.5,0.0),(0.0,0.5),(0.5,2.0).
            tempList.addAll(left);
            tempList.addAll(right);
        }

        // 整数档位还原为百分比数字
        return tempList.stream().map(e -> Pair.of(e.getStartIndex() / 10D, e.getStopIndexExclude() / 10D)).collect(Collectors.toList());
    }


    /**
     * Demonstrates each helper on fixed inputs by printing its output.
     */
    public static void main(String[] args) {
        int start = 0;
        int endExclude = 200;
        List<Pair<Double, Double>> pairs = groupNumberLimitCondition(10, .6, -1.3, .2);
        System.out.println(pairs);

        IntStream.range(2, 5).forEach(step -> {
            System.out.printf("<==== 测试rangeStream start=%s, endExclude=%s, step=%s ====>%n", start, endExclude, step);
            String indexStr = RangeUtils.rangeStream(start, endExclude, step)
                    .map(String::valueOf)
                    .collect(Collectors.joining(","));
            System.out.printf("start=%s, endExclude=%s, step=%s, indexArray=%s\n%n", start, endExclude, step, indexStr);
        });

        IntStream.range(2, 5).forEach(step -> {
            System.out.printf("<==== 测试rangeStreamWithIndex start=%s, endExclude=%s, step=%s ====>%n", start, endExclude, step);
            String indexStr = RangeUtils.rangeStreamWithIndex(start, endExclude, step, RangeEnum.LO_RC, 3)
                    .filter(RangeIndex::getLegal)
                    .map(RangeIndex::toString)
                    .collect(Collectors.joining(","));
            System.out.printf("start=%s, endExclude=%s, step=%s, indexArray=%s\n%n", start, endExclude, step, indexStr);
        });

        int step = 17;

        System.out.printf("<==== 测试rangeStreamWithIndex start=%s, endExclude=%s, step=%s ====>%n", start, endExclude, step);
        String indexStr = RangeUtils.rangeStreamWithIndex(start, endExclude, step, RangeEnum.LO_RC, 6)
                .filter(RangeIndex::getLegal)
                .map(RangeIndex::toString)
                .collect(Collectors.joining(","));
        System.out.printf("start=%s, endExclude=%s, step=%s, indexArray=%s\n%n", start, endExclude, 5, indexStr);

        // 列表拆分角标
        List<Integer> numList = IntStream.range(0, 10).boxed().collect(Collectors.toList());
        IntStream.range(2, 5).forEach(step2 -> {
            System.out.printf("<==== 测试rangeStream（仅获取拆分后列表） start=%s, endExclude=%s, step=%s ====>%n", start, numList.size(), step2);
            rangeStream(numList, start, numList.size(), step2, RangeEnum.LC_RO, 4, subNumList -> System.out.printf("%s%n", subNumList));
            System.out.println();
        });

        IntStream.range(2, 5).forEach(step2 -> {
            System.out.printf("<==== 测试rangeStream（同时获取拆分索引和获取拆分后列表） start=%s, endExclude=%s, step=%s ====>%n", start, numList.size(), step2);
            rangeStream(numList, start, numList.size(), step2, RangeEnum.LC_RO, 3, (rangeIndex, subNumList) -> System.out.printf("%s=%s%n", rangeIndex, subNumList));
            System.out.println();
        });
    }

}
