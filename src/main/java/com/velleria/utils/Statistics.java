package com.velleria.utils;

import java.util.ArrayList;
import java.util.List;

public class Statistics {
    /**
     * Эта функция возвращает сумму серии, предполагая, что мы взяли всю серию.
     */
    public static double sum(List<Double> ts) {
        return sum(ts, ts.size());
    }

    /**
     * Функция возвращает сумму первых size значений в массиве.
     */
    private static double sum(List<Double> ts, int size) {
        return sum(ts, 0, size);
    }

    /**
     * Функция возвращает сумму значений с start (включительно) до end (исключительно) в массиве.
     */
    private static double sum(List<Double> ts, int start, int end) {
        double sum = 0;
        // An empty or inverted range, or an end past the list size, sums to 0 rather than
        // throwing.
        if (start >= end || end > ts.size()) {
            return sum;
        }
        for (int i = start; i < end; i++) {
            sum += ts.get(i);
        }
        return sum;
    }

    /**
     * Функция вычисляет среднее значение ряда, при условии, что мы взяли весь ряд.
     */
    public static double mean(List<Double> ts) {
        return mean(ts, ts.size());
    }

    private static double mean(List<Double> ts, int size) {
        // A zero or negative size gives a mean of 0 instead of dividing by zero.
        if (size <= 0) {
            return 0.0;
        }
        return sum(ts, size) / size;
    }

    /**
     * Эта функция возвращает среднее значение с
     * индекса start (включительно) до end (исключительно).
     */
    private static double mean(List<Double> ts, int start, int end) {
        if (start >= end) {
            return 0.0;
        } else {
            return sum(ts, start, end) / (end - start);
        }
    }

    /**
     * Обобщенная логика для стандартного отклонения.
     */
    private static double stdDev(List<Double> ts, int type) {
        double avg = mean(ts);
        return stdDev(ts, avg, type);
    }

    /**
     * Общая логика для стандартного отклонения.
     */
    private static double stdDev(List<Double> ts, int size, int type) {
        double avg = mean(ts, size);
        return stdDev(ts, size, avg, type);
    }

    private static double stdDev(List<Double> ts, int start, int end, int type) {
        double avg = mean(ts, start, end);
        return stdDev(ts, start, end, avg, type);
    }

    private static double stdDev(List<Double> ts, double avg, int type) {
        // One element or none gives 0. This also keeps the unbiased divisor n - 1 from reaching
        // zero.
        if (ts.size() <= 1) {
            return 0.0;
        } else {
            return stdDev(ts, ts.size(), avg, type);
        }
    }

    private static double stdDev(List<Double> ts, int size, double avg, int type) {
        return stdDev(ts, 0, size, avg, type);
    }

    private static double stdDev(List<Double> ts, int start, int end, double avg, int type) {
        double result = 0.0;
        // A range that is empty or runs past the list gives 0, and so does a one-point range with
        // type 1, whose divisor n - 1 would be zero.
        if (start >= end || end > ts.size() || end - start <= type) {
            return result;
        }
        for (int i = start; i < end; i++) {
            result += (ts.get(i) - avg) * (ts.get(i) - avg);
        }
        // type: 1 - несмещённая оценка (n - 1), 0 - смещённая (n)
        result = Math.sqrt(result / (end - start - type));
        return result;
    }

    /**
     * Эта функция вычисляет стандартное отклонение массива,
     * При условии, что это измеримая повторяющаяся случайная величина.
     */
    public static double stdDevUnbiased(double[] ts) {
        List<Double> doubles = new ArrayList<>();
        for (double unit : ts) {
            doubles.add(unit);
        }
        return stdDev(doubles, 1);
    }

    /**
     * Это несмещённая версия stdDev.
     */
    public static double stdDevUnbiased(List<Double> ts) {
        return stdDev(ts, 1);
    }

    /**
     * Несмещенное стандартное отклонение первых size точек серии.
     */
    public static double stdDevUnbiased(List<Double> ts, int size) {
        return stdDev(ts, size, 1);
    }

    /**
     * Несмещенное стандартное отклонение серии на отрезке от start до end.
     */
    public static double stdDevUnbiased(List<Double> ts, int start, int end) {
        return stdDev(ts, start, end, 1);
    }

    /**
     * Это предвзятая версия stdDev.
     */
    public static double stdDevBiased(List<Double> ts) {
        return stdDev(ts, 0);
    }

    /**
     * Предвзятое стандартное отклонение первых size точек серии.
     */
    public static double stdDevBiased(List<Double> ts, int size) {
        return stdDev(ts, size, 0);
    }

    /**
     * Смещенное стандартное отклонение серии на отрезке от start до end.
     */
    private static double stdDevBiased(List<Double> ts, int start, int end) {
        return stdDev(ts, start, end, 0);
    }

    /**
     * возвращаемые значения для sumAndStdDevBiased
     */
    static class SumStdDev {
        double sum;
        double stdDev;
    }

    /**
     * Функция предвзятого стандартного отклонения, возвращающая сумму ряда.
     */
    private static SumStdDev sumAndStdDevBiased(List<Double> ts) {
        SumStdDev res = new SumStdDev();
        if (ts.size() <= 1) {
            return res;
        }

        double sum = sum(ts);
        double avg = sum / ts.size();
        double stdDev = 0.0;

        for (int i = 0; i < ts.size(); i++) {
            stdDev += (ts.get(i) - avg) * (ts.get(i) - avg);
        }

        stdDev = Math.sqrt(stdDev / ts.size());

        res.sum = sum;
        res.stdDev = stdDev;

        return res;
    }

    public static double correlation(List<Double> ts1, List<Double> ts2) {
        return correlation(ts1, ts2, Math.min(ts1.size(), ts2.size()));
    }

    private static double correlation(List<Double> ts1, List<Double> ts2, int size) {
        return correlation(ts1, ts2, 0, size);
    }

    private static double correlation(List<Double> ts1, List<Double> ts2, int start, int end) {
        // Only an equal start and end is caught; an inverted range makes n negative.
        if (end == start) {
            return 0.0;
        }
        int n = end - start;
        double sum1 = sum(ts1, start, end);
        double sum2 = sum(ts2, start, end);
        double stdDev1 = stdDev(ts1, start, end, sum1 / n, 0);
        double stdDev2 = stdDev(ts2, start, end, sum2 / n, 0);
        // A constant series has zero spread, and 0 is returned to avoid dividing by it.
        if (stdDev1 == 0.0 || stdDev2 == 0.0) {
            return 0;
        }
        double temp = 0.0;
        for (int i = start; i < end; i++) {
            temp += ts1.get(i) * ts2.get(i);
        }
        // This is the population covariance E[xy] - E[x]E[y], matching the biased deviations so
        // the result lies in [-1, 1].
        double cov = temp / n - sum1 / n * sum2 / n;
        double cor = cov / stdDev1 / stdDev2;
        // Caps rounding overshoot above 1; values below -1 are not clamped.
        cor = Math.min(1, cor);
        return cor;
    }

    public static List<Double> correlationPeriod(List<Double> ts1, List<Double> ts2, int period) {
        // Returns null, not an empty list, when period is under 2 or longer than the shorter
        // series.
        if (period < 2) {
            return null;
        }
        int num = Math.min(ts1.size(), ts2.size());
        if (num < period) {
            return null;
        }
        // Counts the sliding windows, for example 5 points with period 3 give 3 windows: [0,3),
        // [1,4), [2,5).
        num = num - period + 1;
        List<Double> cor = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            cor.add(correlation(ts1, ts2, i, i + period));
        }
        return cor;
    }

    public static List<Double> correlationGrowth(List<Double> ts1, List<Double> ts2) {
        // The window i runs over [0, i + 2), growing from the first two points to the full length.
        int num = Math.min(ts1.size(), ts2.size()) - 1;
        List<Double> cor = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            cor.add(correlation(ts1, ts2, i + 2));
        }
        return cor;
    }
}
