package com.evvovio.gnwca.bean;

/**
 * The answer of /api/company.php?action=login; companyinfo is absent for an unknown code.
 */
public class CompanyResult {
    private CompanyInfo companyinfo;

    public CompanyInfo getCompanyinfo() {
        return companyinfo;
    }
}
