/*
 * Nested read-only result for a spare-part bill list: the outer bean wraps pageResults, which
 * wraps the list of ListBean rows. Each row holds a long id, a bill number, a SKU count, the
 * applied total cost as a double, the modifier name and a modified value held as a long. Reaching
 * a row means going through getPageResults and then getList, and either can return null when
 * unset.
 */
package com.renronix.whelper.entity.spare;

import java.util.List;

public class SpareListBean {
    private PageResultsBean pageResults;

    public PageResultsBean getPageResults() {
        return pageResults;
    }

    public static class PageResultsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long id;
            private String billNo;
            private int skuCnt;
            private double applyTotalCost;
            private String modifierName;
            private long modified;

            public long getId() {
                return id;
            }

            public String getBillNo() {
                return billNo;
            }

            public int getSkuCnt() {
                return skuCnt;
            }

            public double getApplyTotalCost() {
                return applyTotalCost;
            }

            public String getModifierName() {
                return modifierName;
            }

            public long getModified() {
                return modified;
            }
        }
    }
}
